/*
 * Network calls for authentication, each returned as an RxJava Single. AuthRepository retries a
 * failed refresh up to three times, five seconds apart. It stops early on an invalid grant or an
 * HTTP 401 error.
 */
package com.pelbevia.android.data.auth

import com.pelbevia.android.data.auth.remote.response.PelbeviaAuthResponse
import com.pelbevia.android.data.auth.remote.response.LogoutResponse
import com.pelbevia.android.data.auth.remote.response.SigningResponse
import com.pelbevia.android.data.auth.remote.response.SynchronizationResponse
import com.pelbevia.android.util.interfaces.IAuthUtil
import io.reactivex.Single

interface AuthRemoteDataSource {
    /**
     * AuthRepository passes the auth type it has just saved as WEBVIEW.
     */
    fun exchangeAuthCode(deviceUID: String, authCode: String, authType: IAuthUtil.AuthType): Single<PelbeviaAuthResponse>
    fun refreshAuthTokens(refreshToken: String, authType: IAuthUtil.AuthType): Single<PelbeviaAuthResponse>
    fun logout(): Single<LogoutResponse>
    fun signing(): Single<SigningResponse>
    fun synchronize(): Single<SynchronizationResponse>
}
