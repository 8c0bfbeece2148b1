package com.pelbevia.android.data.common

import com.android.volley.ServerError

/**
 * Function form of [ServerError.errorCode] for callers that use the name getErrorCode.
 */
fun getErrorCode(err: ServerError): Int = err.errorCode
