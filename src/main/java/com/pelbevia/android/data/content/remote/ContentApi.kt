/*
 * Sends the content endpoints' HTTP calls through Volley and returns each result as an RxJava
 * Single. Each public method passes a blocking private method to wrapRequest, which it inherits
 * from BaseApiService. That private method builds a request whose success and error listeners are
 * the same RequestFuture, puts it on the shared apiService queue, then waits on the future. Every
 * JSON request here turns caching off, adds the authorisation header and uses normal priority, so
 * these four settings are repeated in each method. Content is read by GET, created by POST,
 * cancelled by PUT, edited by PUT and reverted by DELETE.
 */
package com.pelbevia.android.data.content.remote

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.pelbevia.android.data.common.BaseApiService
import com.pelbevia.android.data.common.PelbeviaJsonRequest
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.data.content.remote.request.CancelContentsParameters
import com.pelbevia.android.data.content.remote.request.CancelContentsResponse
import com.pelbevia.android.data.content.remote.request.CreateContentsParameters
import com.pelbevia.android.data.content.remote.request.SaveEditParameters
import com.pelbevia.android.data.content.remote.response.CreateContentsResponse
import com.pelbevia.android.data.content.remote.response.EditResponse
import com.pelbevia.android.model.TimelineResponse
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.interfaces.IAuthUtil
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentApi @Inject constructor(context: Context,
                                     apiService: IApiService,
                                     authUtil: IAuthUtil): BaseApiService(context, authUtil, apiService) {

    companion object {
        /**
         * Public tag set only on create requests, so code holding the queue can pick them out, for
         * example with Volley's cancelAll(tag).
         */
        const val CREATE_CONTENT_REQUEST = "CREATE_CONTENT_REQUEST"
    }

    /**
     * The query parameters become a string map through toUrlParameters, and Util.buildUrl joins
     * that map to the timeline URL.
     */
    fun fetchContents(parameters: ContentRepository.GetContentParameters): Single<TimelineResponse> =
            wrapRequest { fetchTimeline(parameters.toUrlParameters()) }

    /**
     * Unlike the other calls, this returns the body as a raw String rather than a parsed model,
     * through createStringRequest from the base class.
     */
    fun fetchContent(contentId: String): Single<String> =
        wrapRequest { loadContent(contentId) }

    fun createContents(parameters: CreateContentsParameters): Single<CreateContentsResponse> =
        wrapRequest { postCreateContents(parameters) }

    fun cancelContents(parameters: CancelContentsParameters): Single<CancelContentsResponse> =
        wrapRequest { postCancelContents(parameters) }

    /**
     * saveEdit and revertEdit use the same edit-image URL. Only the HTTP method and the body tell
     * a save from a revert.
     */
    fun saveEdit(contentId: String, parameters: SaveEditParameters): Single<EditResponse> =
        wrapRequest { postContentEdit(contentId, parameters) }

    fun revertEdit(contentId: String): Single<EditResponse> =
        wrapRequest { postRevertEdit(contentId) }

    private fun fetchTimeline(urlParameters: Map<String, String>): TimelineResponse {
        val url = Util.buildUrl("https://www.photoshare.example/lc-api/api/android/44/tl4/mstream", urlParameters)

        // The future is passed below as both the success and the error listener. get() therefore
        // returns the parsed response or throws an ExecutionException that wraps the Volley error.
        val future = RequestFuture.newFuture<TimelineResponse>()
        val request = PelbeviaJsonRequest(context,
                Request.Method.GET,
                url,
                null,
                future,
                future,
                TimelineResponse::class.java)
        // With caching off, Volley neither stores this response nor serves it from its cache, so
        // each fetch goes to the server.
        request.setShouldCache(false)
        // This header is added to every request here; its handling lives in PelbeviaJsonRequest and
        // the queue, so dropping it changes how the request is authorised.
        request.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        request.setPriority(Request.Priority.NORMAL)
        apiService.addToRequestQueue(request)

        // Blocks the calling thread, with no timeout, until Volley delivers a result. Volley
        // delivers on its own delivery thread, so this must run on a different thread.
        return future.get()
    }

    private fun loadContent(contentId: String): String {
        // The id goes into the path as given, without encoding. For id "abc" the URL ends in
        // /content/abc?preFilled=true.
        val url = "https://www.photoshare.example/lc-api/api/android/44/content/%s?preFilled=true".format(contentId)

        return createStringRequest(url, Request.Method.GET)
    }

    private fun postContentEdit(contentId: String, parameters: SaveEditParameters): EditResponse {
        val url = "https://www.photoshare.example/lc-api/api/android/44/content/%s/edit-image".format(contentId)

        val future = RequestFuture.newFuture<EditResponse>()
        // parameters becomes the PUT body. This stores the edit for the content.
        val request = PelbeviaJsonRequest(context,
            Request.Method.PUT,
            url,
            parameters,
            future,
            future,
            EditResponse::class.java)
        request.setShouldCache(false)
        request.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        request.setPriority(Request.Priority.NORMAL)
        apiService.addToRequestQueue(request)

        return future.get()
    }

    private fun postRevertEdit(contentId: String): EditResponse {
        val url = "https://www.photoshare.example/lc-api/api/android/44/content/%s/edit-image".format(contentId)

        val future = RequestFuture.newFuture<EditResponse>()
        // The URL is the one postContentEdit uses. Sending DELETE with a null body is what makes
        // this a revert.
        val request = PelbeviaJsonRequest(context,
            Request.Method.DELETE,
            url,
            null,
            future,
            future,
            EditResponse::class.java)
        request.setShouldCache(false)
        request.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        request.setPriority(Request.Priority.NORMAL)
        apiService.addToRequestQueue(request)

        return future.get()
    }

    private fun postCreateContents(parameters: CreateContentsParameters): CreateContentsResponse {
        val future = RequestFuture.newFuture<CreateContentsResponse>()
        val request = PelbeviaJsonRequest(context,
                Request.Method.POST,
                "https://www.photoshare.example/lc-api/api/android/44/bulk/content/android",
                parameters,
                future,
                future,
                CreateContentsResponse::class.java)
        request.setShouldCache(false)
        request.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        request.setPriority(Request.Priority.NORMAL)
        // The tag is set before queuing, so the request can be matched by tag while it waits or
        // runs.
        request.setTag(CREATE_CONTENT_REQUEST)
        apiService.addToRequestQueue(request)

        return future.get()
    }

    private fun postCancelContents(parameters: CancelContentsParameters): CancelContentsResponse {
        val future = RequestFuture.newFuture<CancelContentsResponse>()
        // This cancel endpoint is a bulk PUT, and the parameters object carries all the ids in one
        // body.
        val request = PelbeviaJsonRequest(context,
                Request.Method.PUT,
                "https://www.photoshare.example/moments/android/44/bulk/content/cancel",
                parameters,
                future,
                future,
                CancelContentsResponse::class.java)
        request.setShouldCache(false)
        request.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        request.setPriority(Request.Priority.NORMAL)
        apiService.addToRequestQueue(request)

        return future.get()
    }
}
