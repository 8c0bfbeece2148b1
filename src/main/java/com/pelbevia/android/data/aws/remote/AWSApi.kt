/*
 * Fetches a key for a device UID and then a credentials string signed with that key, each returned
 * as an RxJava Single that does its network call only when subscribed. The public methods wrap
 * blocking private fetchers in wrapRequest from BaseApiService. The credentials call needs the key
 * returned by the first call. Each fetcher builds an uncached GET JSON request, queues it on the
 * shared apiService and blocks on a RequestFuture until Volley delivers the parsed body or an
 * error.
 */
package com.pelbevia.android.data.aws.remote

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.pelbevia.android.data.aws.remote.response.AWSCredentialsResponse
import com.pelbevia.android.data.aws.remote.response.AWSKeyResponse
import com.pelbevia.android.data.common.BaseApiService
import com.pelbevia.android.data.common.PelbeviaJsonRequest
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.util.Security
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.interfaces.IAuthUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AWSApi @Inject constructor (
        context: Context,
        apiService: IApiService,
        authUtil: IAuthUtil
) : BaseApiService(context, authUtil, apiService) {

    fun getAWSKey(deviceUID: String) = wrapRequest { fetchAwsKey(deviceUID) }

    fun getAWSCredentials(deviceUID: String, awsKey: String) = wrapRequest {
        // Seconds since the epoch, e.g. 1700000123456 ms becomes "1700000123". It is read inside
        // the deferred block, so it reflects subscription time rather than the time of the call.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        fetchAwsCredentials(deviceUID, awsKey, timestamp)
    }

    /**
     * @param deviceUID device UID
     */
    private fun fetchAwsKey(deviceUID: String): AWSKeyResponse {
        val url = String.format("https://www.photo-service.example/lc-api/api/android/44/auth2/akey?duid=%s", deviceUID)
        val priority = Request.Priority.NORMAL
        // The future is both success and error listener, so get() returns the parsed
        // AWSKeyResponse or throws ExecutionException wrapping the Volley error, which wrapRequest
        // turns into an error signal.
        val requestFuture = RequestFuture.newFuture<AWSKeyResponse>()
        val stringRequest = PelbeviaJsonRequest(
                context, Request.Method.GET, url, null, requestFuture, requestFuture, AWSKeyResponse::class.java
        )
        stringRequest.setShouldCache(false)
        stringRequest.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        stringRequest.setPriority(priority)
        apiService.addToRequestQueue(stringRequest)
        // Blocks the calling thread with no timeout until one of the listeners fires.
        return requestFuture.get()
    }

    private fun fetchAwsCredentials(deviceUID: String, awsKey: String, timestamp: String): AWSCredentialsResponse {
        // sig comes from Security.hmacSHA1 over the same timestamp sent as ts, with awsKey as the
        // other input, so ts and sig must use one value.
        val url = Util.buildUrl("https://www.photo-service.example/lc-api/api/android/44/auth2/gettoken", mapOf(
                "duid" to deviceUID,
                "ts" to timestamp,
                "sig" to Security.hmacSHA1(timestamp, awsKey)))
        val priority = Request.Priority.NORMAL
        val requestFuture = RequestFuture.newFuture<AWSCredentialsResponse>()
        val stringRequest = PelbeviaJsonRequest(
                context, Request.Method.GET, url, null, requestFuture, requestFuture, AWSCredentialsResponse::class.java)
        stringRequest.setShouldCache(false)
        stringRequest.addHeaders(mapOf("x-Authorization-Needed" to "true"))
        stringRequest.setPriority(priority)
        apiService.addToRequestQueue(stringRequest)
        return requestFuture.get()
    }
}
