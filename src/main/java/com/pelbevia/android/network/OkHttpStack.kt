/*
 * Adapts Volley's HTTP stack onto OkHttp. Each Volley request is copied into an OkHttp request
 * with its URL, its own headers followed by the extra headers Volley supplies, and its method and
 * body. It is then executed synchronously on the provider's shared client. The status, headers,
 * length and body stream are wrapped in Volley's HttpResponse. The client is looked up on every
 * call, so a client rebuilt after dispose is picked up by the next request.
 */
package com.pelbevia.android.network

import com.android.volley.AuthFailureError
import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.RequestBody

@Singleton
class OkHttpStack @Inject constructor(
    private val clientProvider: dagger.Lazy<OkHttpClientProvider>
) : BaseHttpStack() {

    @Throws(IOException::class, AuthFailureError::class)
    override fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        val okHttpRequestBuilder = okhttp3.Request.Builder()
        okHttpRequestBuilder.url(request.url)

        val headers = request.headers
        // addHeader appends, so a name present in both maps is sent twice rather than replaced.
        headers.keys.forEach { name -> okHttpRequestBuilder.addHeader(name, headers[name]) }
        additionalHeaders.keys.forEach { name -> okHttpRequestBuilder.addHeader(name, additionalHeaders[name]) }

        applyMethod(builder = okHttpRequestBuilder, request = request)

        // execute() blocks the calling Volley network thread, and an IOException propagates to
        // Volley. The shared client may rewrite request.url before sending.
        val response =
            clientProvider.get()
                .getInstance()
                .newCall(okHttpRequestBuilder.build())
                .execute()

        val statusCode = response.code()
        val entity = response.body()
        // The stream is left open for Volley to read and close, and it is backed by the live
        // response.
        val content = entity?.byteStream()
        // contentLength() is -1 when the length is unknown, and that passes through as -1; only a
        // missing body gives 0.
        val contentLength = entity?.contentLength()?.toInt() ?: 0

        return HttpResponse(statusCode, toHeaderList(response.headers()), contentLength, content)
    }

    private fun toHeaderList(headers: Headers): MutableList<Header> {
        val headerList: MutableList<Header> = ArrayList()
        for (i in 0 until headers.size()) {
            val name = headers.name(i)
            val value = headers.value(i)
            if (name != null) {
                headerList.add(Header(name, value))
            }
        }
        return headerList
    }

    @Throws(AuthFailureError::class)
    private fun applyMethod(builder: okhttp3.Request.Builder, request: Request<*>) {
        when (request.method) {
            Request.Method.GET -> builder.get()
            // buildRequestBody returns null when Volley's body is null, so the method is set with
            // no body in that case.
            Request.Method.DELETE -> builder.delete(buildRequestBody(request))
            Request.Method.POST -> builder.post(buildRequestBody(request))
            Request.Method.PUT -> builder.put(buildRequestBody(request))
            Request.Method.HEAD -> builder.head()
            Request.Method.OPTIONS -> builder.method("OPTIONS", null)
            Request.Method.TRACE -> builder.method("TRACE", null)
            Request.Method.PATCH -> builder.patch(buildRequestBody(request))
            // With a body this sends a POST; without one the builder keeps OkHttp's default
            // method, GET.
            Request.Method.DEPRECATED_GET_OR_POST -> {
                val body = request.body

                if (body != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.bodyContentType), body))
                }
            }
            else -> throw IllegalStateException("Unknown method type.")
        }
    }

    /**
     * A null body gives null. The content type comes from bodyContentType and may itself be null
     * if it cannot be parsed.
     */
    @Throws(AuthFailureError::class)
    private fun buildRequestBody(request: Request<*>): RequestBody? {
        val contentType = MediaType.parse(request.bodyContentType)
        val body: ByteArray? = request.body

        return body?.let { RequestBody.create(contentType, it) }
    }
}
