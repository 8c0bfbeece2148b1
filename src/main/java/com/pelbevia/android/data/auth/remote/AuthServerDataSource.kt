package com.pelbevia.android.data.auth.remote

import com.google.firebase.iid.FirebaseInstanceId
import com.pelbevia.android.data.auth.AuthRemoteDataSource
import com.pelbevia.android.data.auth.remote.request.LogoutParameters
import com.pelbevia.android.data.auth.remote.response.PelbeviaAuthResponse
import com.pelbevia.android.data.auth.remote.response.LogoutResponse
import com.pelbevia.android.data.auth.remote.response.SigningResponse
import com.pelbevia.android.data.auth.remote.response.SynchronizationResponse
import com.pelbevia.android.util.interfaces.IAuthUtil
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remote authentication data source that delegates to [AuthApi]
 */
@Singleton
class AuthServerDataSource
    @Inject
    constructor(
        private val authApi: AuthApi
    ) : AuthRemoteDataSource {

        /**
         * Obtains the [FirebaseInstanceId] token and attempts to logout of the IAS
         *
         * @return [Single] with [LogoutResponse]
         */
        override fun logout(): Single<LogoutResponse> {
            // token is read synchronously and can be null until the Firebase instance ID has been
            // generated, for example early after install.
            val instance = FirebaseInstanceId.getInstance()
            val deviceToken = instance.token
            return if (deviceToken != null) {
                val parameters = LogoutParameters(deviceToken)
                authApi.logout(parameters)
            } else {
                // The network call is never made without a device token; subscribers receive this
                // error at once instead.
                Single.error(Throwable("DeviceToken not found"))
            }
        }

        /**
         * Exchanges the provided [authCode] from the IAS in exchange for an access token for
         * the current user
         *
         * @param [deviceUID] String representing the device identifier
         * @param [authCode]  String auth code sent from the IAS
         * @param [authType]  [IAuthUtil.AuthType] that indicates the resource to authorize
         */
        override fun exchangeAuthCode(deviceUID: String, authCode: String, authType: IAuthUtil.AuthType): Single<PelbeviaAuthResponse> {
            // This is a pass-through to AuthApi. The returned Single blocks on the network once
            // subscribed, so callers choose the scheduler.
            return authApi.exchangeAuthCode(deviceUID, authCode, authType)
        }

        /**
         * Calls to refresh the current access token using the provided refresh token
         *
         * @param [refreshToken] String current refresh token
         * @param [authType]     [IAuthUtil.AuthType] symbolizing which service to hit for refreshing the tokens
         */
        override fun refreshAuthTokens(refreshToken: String, authType: IAuthUtil.AuthType): Single<PelbeviaAuthResponse> {
            // Nothing is persisted here; saving the new tokens is left to the caller.
            return authApi.refreshAuthTokens(refreshToken, authType)
        }

        /**
         * Requests data synchronization for the current user's account
         *
         * @return [Single] with [SynchronizationResponse]
         */
        override fun synchronize(): Single<SynchronizationResponse> {
            return authApi.synchronize()
        }

        /**
         * Obtains a mapping to run the signing algorithm
         *
         * @return [Single] with [SigningResponse]
         */
        override fun signing(): Single<SigningResponse> {
            return authApi.signing()
        }
    }
