/*
 * A Volley request that sends params as its body and maps the response text into responseClass
 * with the inherited mMapper. Volley calls parseNetworkResponse first and then deliverResponse
 * with the result, which passes it to listener; in the API classes that listener is a
 * RequestFuture, so this completes the blocked get(). IOException while mapping becomes a
 * ParseError, which Volley routes to errorListener.
 */
package com.pelbevia.android.data.common

import android.content.Context
import com.android.volley.ParseError
import com.android.volley.toolbox.HttpHeaderParser
import com.pelbevia.android.util.DevLog
import java.io.IOException
import java.nio.charset.Charset

open class PelbeviaJsonRequest<T>(
        context: Context,
        method: Int,
        url: String,
        params: Any?,
        private val listener: com.android.volley.Response.Listener<T>,
        errorListener: com.android.volley.Response.ErrorListener,
        private val responseClass: Class<T>
) : SignedBaseRequest<T>(context, method, url, errorListener) {

    init {
        // The body is fixed at construction, so params cannot be changed after the request is
        // built.
        setBody(params)
    }

    override fun parseNetworkResponse(response: com.android.volley.NetworkResponse): com.android.volley.Response<T> {
        try {
            val data = response.data
            // Uses the charset named in the response headers, falling back to UTF-8
            // when there is none.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
            val parsed = String(data, charset)
            DevLog.d("Request RAW-RESPONSE: " + parsed)
            // readValue throws an IOException subtype on malformed JSON or a type mismatch, which
            // the catch below reports as ParseError.
            return com.android.volley.Response.success(mMapper.readValue(parsed, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: IOException) {
            e.printStackTrace()
            return com.android.volley.Response.error<T>(ParseError(e))
        }
    }

    override fun deliverResponse(response: T) {
        super.deliverResponse(response)
        // super.deliverResponse runs before the listener is notified.
        listener.onResponse(response)
    }

    override fun getBodyContentType() = "application/json"
}
