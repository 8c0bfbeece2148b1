/*
 * A string variant of PelbeviaJsonRequest that returns the decoded response text as is instead of
 * mapping it with Jackson. Body, delivery to the listener and the JSON content type all come from
 * the parent, so only parsing differs.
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

open class PelbeviaStringRequest(
        context: Context,
        method: Int,
        url: String,
        params: Any?,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
) : PelbeviaJsonRequest<String>(context, method, url, params, listener, errorListener, String::class.java) {

    override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<String> {
        try {
            val data = response.data
            // Decodes with the charset from the response headers, defaulting to UTF-8 as the
            // parent does.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
            val parsed = String(data, charset)
            DevLog.d("Request RAW-RESPONSE: " + parsed)
            // No JSON mapping happens here, so a non-JSON body still succeeds as plain text.
            return com.android.volley.Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: IOException) {
            e.printStackTrace()
            return com.android.volley.Response.error(ParseError(e))
        }
    }
}
