/*
 * Reads the backend's errorCode response header from a ServerError as an Int, or 0 when absent.
 */
package com.pelbevia.android.data.common

import com.android.volley.ServerError

val ServerError.errorCode : Int
    get() {
        return if(networkResponse.headers.get("errorCode")!=null){
            val errorCode = networkResponse.headers.get("errorCode")
            Integer.valueOf(errorCode!!);
        }else 0
    }
