/*
 * Fetches the pending notification from the server through Volley and exposes it as an RxJava
 * Single. The public method passes a blocking fetch to the inherited wrapRequest. The private
 * fetch builds a GET request, queues it on the shared apiService and waits on a RequestFuture for
 * the parsed response.
 */
package com.pelbevia.android.data.notification.remote

import android.content.Context

import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.pelbevia.android.data.common.BaseApiService
import com.pelbevia.android.data.common.PelbeviaJsonRequest
import com.pelbevia.android.data.notification.remote.response.NotificationResponse
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.util.interfaces.IAuthUtil

import io.reactivex.Single

import javax.inject.Inject

class NotificationApi @Inject constructor(
    context: Context,
    apiService: IApiService,
    authUtil: IAuthUtil
) : BaseApiService(context, authUtil, apiService) {

    fun getPendingNotification(): Single<NotificationResponse> {
        return wrapRequest {
            fetchPendingNotification()
        }
    }

    // Blocks until the queued request has completed.
    private fun fetchPendingNotification(): NotificationResponse {
        // The future acts as both the success and the error listener. So get() returns the parsed
        // body, or throws an ExecutionException wrapping the Volley error.
        val future = RequestFuture.newFuture<NotificationResponse>()

        val request = PelbeviaJsonRequest(
            context = context,
            method = Request.Method.GET,
            url = "https://www.photos.example/lc-api/api/android/44/message",
            params = null,
            listener = future,
            errorListener = future,
            responseClass = NotificationResponse::class.java
        )

        // Caching is off, so each call goes to the server instead of replaying an earlier
        // notification.
        request.setShouldCache(false)

        val headers = mutableMapOf<String, String>()
        headers["x-Authorization-Needed"] = "true"
        request.addHeaders(headers)

        request.priority = Request.Priority.NORMAL

        apiService.addToRequestQueue(request)

        // Without a timeout, get() waits as long as it takes for the response or the error.
        return future.get()
    }
}
