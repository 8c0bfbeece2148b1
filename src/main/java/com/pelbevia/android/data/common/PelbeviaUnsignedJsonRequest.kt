/*
 * Sends params as the request body and parses the response text into responseClass with the base
 * class's mMapper. Volley parses the response first, then calls deliverResponse, which runs the
 * base delivery before handing the object to the listener.
 */
package com.pelbevia.android.data.common

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.pelbevia.android.util.DevLog
import java.io.IOException
import java.nio.charset.Charset

class PelbeviaUnsignedJsonRequest<T>(context: Context, method : Int, url: String, params: Any?, private val listener: Response.Listener<T>,
                        errorListener: Response.ErrorListener,
                        private val responseClass: Class<T>
) : PelbeviaBaseRequest<T>(context, method, url, errorListener) {

    init {
        // The body is set once, at construction, from params.
        setBody(params)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        try {
            // The charset comes from the Content-Type header; UTF-8 is used when none is
            // given.
            val jsonString = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
            DevLog.d("Request RAW-RESPONSE: $jsonString")
            // The response's cache headers decide how Volley may cache this result.
            return Response.success(mMapper.readValue(jsonString, responseClass), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: IOException) {
            e.printStackTrace()
            // The failure reaches the error listener as a ParseError instead of a result.
            return Response.error(ParseError(e))
        }

    }

    override fun deliverResponse(response: T) {
        super.deliverResponse(response)

        listener.onResponse(response)
    }

    override fun getBodyContentType(): String {
        return "application/json"
    }
}
