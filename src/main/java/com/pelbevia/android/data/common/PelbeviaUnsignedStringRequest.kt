/*
 * Sends params as the request body and passes the response body on unchanged as a decoded string,
 * after logging it. The base delivery runs before the listener gets the text.
 */
package com.pelbevia.android.data.common

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.pelbevia.android.util.DevLog
import java.io.UnsupportedEncodingException

class PelbeviaUnsignedStringRequest(context: Context, method : Int, url: String, params: Any?, private val listener: Response.Listener<String>, errorListener: Response.ErrorListener): PelbeviaBaseRequest<String>(context, method, url, errorListener) {

    init{
        setBody(params)
    }

    protected override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        try {
            // With no charset in Content-Type, Volley's own default (ISO-8859-1) is used, unlike
            // the JSON request, which falls back to UTF-8.
            val jsonString: String = String(response.data, charset(HttpHeaderParser.parseCharset(response.headers)))
            DevLog.d( "Request RAW-RESPONSE: " + jsonString)
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: String) {
        super.deliverResponse(response)

        listener.onResponse(response)
    }

    /**
     * The body is labelled JSON even though the response is read as plain text.
     */
    override fun getBodyContentType(): String {
        return "application/json"
    }
}
