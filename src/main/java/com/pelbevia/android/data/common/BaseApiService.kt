/*
 * Base for API classes that turn blocking Volley calls into RxJava Singles. Each create helper
 * builds an uncached request, queues it on apiService and blocks on a RequestFuture serving as
 * both listeners, so it returns the body or throws. wrapRequest defers such a blocking block until
 * subscription and turns interruption or request failure into an error. The string and JSON
 * helpers add the x-Authorization-Needed header; createUnsignedStringRequest uses another request
 * class and does not add it.
 */
package com.pelbevia.android.data.common

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.util.interfaces.IAuthUtil
import io.reactivex.Single
import java.util.concurrent.ExecutionException

abstract class BaseApiService(
        val context: Context,
        val authUtil: IAuthUtil,
        val apiService: IApiService
) {

    /**
     * Single.defer runs block again on every subscription, so resubscribing repeats the network
     * call.
     */
    fun <T> wrapRequest(block: () -> T) = Single.defer {
        try {
            Single.just(block.invoke())
        } catch (ex: InterruptedException) {
            Single.error<T>(ex)
        } catch (ex: ExecutionException) {
            Single.error<T>(ex)
        }
    }

    fun createStringRequest(url: String, method: Int, parameters: Any? = null, requestTag: String? = null,
                            priority: Request.Priority = Request.Priority.NORMAL
    ): String {
        val requestFuture = RequestFuture.newFuture<String>()
        val stringRequest = PelbeviaStringRequest(
                context, method, url, parameters, requestFuture, requestFuture)
        stringRequest.setShouldCache(false)
        stringRequest.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        stringRequest.setPriority(priority)
        // The tag is set only when given, leaving the request's default tag otherwise.
        if (requestTag != null) {
            stringRequest.setTag(requestTag)
        }
        apiService.addToRequestQueue(stringRequest)
        return requestFuture.get()
    }

    /**
     * Same as createStringRequest, with the JSON response read into responseType.
     */
    fun <T> createJsonRequest(url: String, method: Int, params: Any? = null, responseType: Class<T>): T {
        val requestFuture = RequestFuture.newFuture<T>()
        val jsonRequest = PelbeviaJsonRequest(
                context, method, url, params, requestFuture, requestFuture, responseType)
        jsonRequest.setShouldCache(false)
        jsonRequest.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        // Unlike createStringRequest, this sets neither priority nor tag before queueing.
        apiService.addToRequestQueue(jsonRequest)
        return requestFuture.get()
    }

    fun createUnsignedStringRequest(
            url: String, method: Int, parameters: Any? = null, requestTag: String? = null,
            priority: Request.Priority = Request.Priority.NORMAL
    ): String {
        val requestFuture = RequestFuture.newFuture<String>()
        val stringRequest = PelbeviaUnsignedStringRequest(
                context, method, url, parameters, requestFuture, requestFuture)
        stringRequest.setShouldCache(false)
        stringRequest.setPriority(priority)
        if (requestTag != null) {
            stringRequest.setTag(requestTag)
        }
        apiService.addToRequestQueue(stringRequest)
        return requestFuture.get()
    }
}
