/*
 * Storage contract for auth state: auth type, access and refresh tokens, token expiry and a
 * signing map.
 */
package com.pelbevia.android.data.auth

import com.pelbevia.android.util.interfaces.IAuthUtil

interface AuthLocalDataSource {
    fun saveAuthType(authType: IAuthUtil.AuthType)
    fun getAuthType(): IAuthUtil.AuthType?

    fun saveAccessToken(accessToken: String)
    fun getAccessToken(): String?

    fun saveRefreshToken(refreshToken: String)
    fun getRefreshToken(): String?

    fun saveTokenExpirationTime(tokenExpirationTime: Long)
    /**
     * Compared with System.currentTimeMillis() to decide whether the token has expired.
     */
    fun getTokenExpirationDate(): Long

    fun saveSigningMap(signingMap: Map<String, String>)
}
