package com.pelbevia.android.data.auth.local

import android.content.SharedPreferences
import com.pelbevia.android.data.auth.AuthLocalDataSource
import com.pelbevia.android.dependencies.qualifiers.UserPreferences
import com.pelbevia.android.util.interfaces.IAuthUtil
import javax.inject.Inject
import javax.inject.Singleton

/**
 * SharedPreferences based implementation of the local authentication data source
 *
 * @property [preferences] [SharedPreferences] used to store information such as the current access/refresh tokens
 */
@Singleton
class AuthSharedPreferencesDataSource
    @Inject
    constructor(
        @UserPreferences
        private val preferences: SharedPreferences
    ) : AuthLocalDataSource {

        /**
         * Persists an access token to the [preferences]
         *
         * @param [accessToken] String representing the new access token
         */
        override fun saveAccessToken(accessToken: String) {
            // commit() writes synchronously and blocks the calling thread until the value is on
            // disk, so a following getAccessToken() sees the new token.
            preferences.edit().putString("com.pelbevia.android.PREFS_KEY_AUTH_RESPONSE", accessToken).commit()
        }

        /**
         * Retrieves the locally stored access token
         *
         * @return String representing the access token if one is found or possibly null
         */
        override fun getAccessToken(): String? {
            // An empty or whitespace-only stored value is reported as null, so callers only need
            // to check for null to know no token exists.
            return preferences.getString("com.pelbevia.android.PREFS_KEY_AUTH_RESPONSE", null)
                .takeIf { !it.isNullOrBlank() }
        }

        /**
         * Persists the refresh token to the [preferences]
         *
         * @param [refreshToken] String representing the new refresh token
         */
        override fun saveRefreshToken(refreshToken: String) {
            preferences.edit().putString("com.pelbevia.android.PREFS_KEY_AUTH_REFRESH", refreshToken).commit()
        }

        /**
         * Retrieves the locally stored refresh token
         *
         * @return String representing the refresh token if one is found or possibly null
         */
        override fun getRefreshToken(): String? {
            // As with the access token, a blank stored refresh token is treated the same as a
            // missing one and returned as null.
            return preferences.getString("com.pelbevia.android.PREFS_KEY_AUTH_REFRESH", null)
                .takeIf { !it.isNullOrBlank() }
        }

        /**
         * Sets the access token expiration time to [tokenExpirationTime]
         *
         * @param [tokenExpirationTime] Long representing the expiration time to be persisted
         */
        override fun saveTokenExpirationTime(tokenExpirationTime: Long) {
            preferences.edit().putLong("com.pelbevia.android.PREFS_KEY_AUTH_TOKEN_EXPIRES_IN", tokenExpirationTime).commit()
        }

        /**
         * Returns the current stored expiration time for the access token
         *
         * @return Long representing when the current access token expires, 0 if none is stored
         */
        override fun getTokenExpirationDate(): Long {
            // The key name says "expires in" but the stored value is whatever Long was saved,
            // returned unchanged; 0 means nothing has been stored.
            return preferences.getLong("com.pelbevia.android.PREFS_KEY_AUTH_TOKEN_EXPIRES_IN", 0L)
        }

        /**
         * Updates the persisted authentication type that is symbolic to the service which was used to login
         *
         * @param [authType] [IAuthUtil.AuthType] to persist
         */
        override fun saveAuthType(authType: IAuthUtil.AuthType) {
            preferences.edit().putString("com.pelbevia.android.PREFS_KEY_AUTH_TYPE", authType.toString()).commit()
        }

        /**
         * Returns whichever service was used to authenticate the current user, optionally null
         *
         * @return [IAuthUtil.AuthType] or possibly null
         */
        override fun getAuthType(): IAuthUtil.AuthType? {
            // With no stored value this falls back to the WEBVIEW name, so a missing entry still
            // maps to WEBVIEW; null comes only from whatever from() returns for a name it does not
            // match.
            return IAuthUtil.AuthType.from(
                preferences.getString("com.pelbevia.android.PREFS_KEY_AUTH_TYPE", IAuthUtil.AuthType.WEBVIEW.getName())
            )
        }

        /**
         * Persists a mapping to run the signing algorithm
         *
         * @param [signingMap] Map<String, String> signing map response from the IAS
         */
        override fun saveSigningMap(signingMap: Map<String, String>) {
            // Each entry is stored under its own key built from the prefix plus the map key. Keys
            // absent from a later map are not removed, and an empty map writes nothing.
            for (key in signingMap.keys) {
                // Each entry opens a separate editor and is applied asynchronously, so the entries
                // are not written as one atomic batch.
                preferences
                    .edit()
                    .putString("com.pelbevia.android.PREFS_KEY_SIGNING_" + key, signingMap[key])
                    .apply()
            }
        }
    }
