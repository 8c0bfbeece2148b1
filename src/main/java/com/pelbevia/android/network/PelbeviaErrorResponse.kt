/*
 * Maps a JSON error body with "error" and "error_description" fields from a failed Volley request
 * into a data class. parse returns null when there is no response body or when the body cannot be
 * read in this shape.
 */
package com.pelbevia.android.network

import com.android.volley.VolleyError
import com.fasterxml.jackson.annotation.JsonProperty
import com.pelbevia.android.data.ObjectMapperProvider
import java.io.IOException
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

data class PelbeviaErrorResponse(
    @param:JsonProperty("error")
    val error: String,
    @param:JsonProperty("error_description")
    val description: String
) {
    companion object {
        @JvmStatic
        fun parse(error: VolleyError): PelbeviaErrorResponse? = try {
            // This yields null when networkResponse is null,
            // for example on a timeout.
            error.networkResponse?.data?.let {
                // The bytes are decoded as UTF-8 regardless of any charset the response declares,
                // and Jackson's parse errors are IOExceptions caught below.
                ObjectMapperProvider.instance
                    .readValue(it.toString(Charsets.UTF_8), PelbeviaErrorResponse::class.java)
            }
        } catch (exception: IOException) {
            null
        }
    }

    fun isInvalidGrantError(): Boolean = error == "invalid_grant"
}
