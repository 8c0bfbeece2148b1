/*
 * Base for authorized requests: two Util helpers rewrite the URL before the base class sees it,
 * and every request carries an authorization-needed flag and the device locale. Each failure is
 * logged with its status, backend errorCode and Error header, then routed: an outdated-version
 * code posts OutdatedAppVersionEvent, a voucher-redeem URL uses the base delivery with false, and
 * others use normal delivery.
 */
package com.pelbevia.android.data.common

import android.content.Context
import android.text.TextUtils
import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.eventbus.OutdatedAppVersionEvent
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.Util
import java.util.Locale

/**
 * The timezone helper wraps the URL first, and the background helper wraps its result.
 */
abstract class SignedBaseRequest<T> (context : Context, method : Int, url: String, errorListener: Response.ErrorListener):
    PelbeviaBaseRequest<T> (context, method, Util.buildBackgroundUrl(Util.buildTimezoneUrl(url),context) , errorListener) {

    companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
        const val BEARER = "Bearer "
        const val LANGUAGE_HEADER = "Accept-Language"
    }

    init {
        addHeader("x-Authorization-Needed", "true")
        // Locale.toString gives forms such as en_US, which are sent as they are.
        mHeader.put(LANGUAGE_HEADER, Locale.getDefault().toString())
    }

    override fun deliverError(error: VolleyError) {
        var errorCode = 0
        var errorMsg: String
        if (error?.networkResponse != null) {
            errorCode = error.networkResponse.statusCode
        }

        var errorCodeBackend = 0
        if (error?.networkResponse != null && !TextUtils.isEmpty(error.networkResponse.headers.get("errorCode"))) {
            // Only a non-empty header is parsed, and a non-numeric value throws
            // NumberFormatException here.
            errorCodeBackend = Integer.valueOf(error.networkResponse.headers.get("errorCode"))
        }
        errorMsg = "Response code $errorCode, error code $errorCodeBackend"

        if (error?.networkResponse != null && error.networkResponse.headers != null) {
            // A missing Error header appends the text null.
            errorMsg += " ${error.networkResponse.headers.get("Error")}"
        }
        DevLog.e(errorMsg)

        if (error is NoConnectionError){
            super.deliverError(error)
        } else if (isUnsupportedVersionError(errorCodeBackend)) {
            // In this case the error listener is not called.
            BusProvider.getInstance().post(OutdatedAppVersionEvent())
        } else if (isVoucherError()) {
            super.deliverError(error, false)
        } else {
            super.deliverError(error)
        }
    }

    private fun isVoucherError(): Boolean {
        // Formatting with an empty argument leaves the path ending at redeem/, so any URL
        // containing it matches, whatever voucher id follows.
        return url.contains(String.format("https://www.photos.example/lc-api/api/android/44/voucher/redeem/%s", ""))
    }

    private fun isUnsupportedVersionError(errorCodeBackend: Int): Boolean {
        // Backend error codes that signal an outdated app version
        return errorCodeBackend == 1024 || errorCodeBackend == 1013
    }

}
