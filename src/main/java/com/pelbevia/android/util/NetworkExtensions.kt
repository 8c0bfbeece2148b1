/*
 * Context property that is true unless NetworkUtil reports no connected network.
 */
package com.pelbevia.android.util

import android.content.Context

val Context.hasInternetConnection: Boolean
    get() = NetworkUtil.getConnectivityStatus(this) != NetworkUtil.TYPE_NOT_CONNECTED
