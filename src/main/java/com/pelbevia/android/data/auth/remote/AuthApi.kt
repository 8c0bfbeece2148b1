package com.pelbevia.android.data.auth.remote

import android.content.Context
import com.android.volley.Request
import com.pelbevia.android.data.auth.remote.request.LogoutParameters
import com.pelbevia.android.data.auth.remote.response.PelbeviaAuthResponse
import com.pelbevia.android.data.auth.remote.response.LogoutResponse
import com.pelbevia.android.data.auth.remote.response.SigningResponse
import com.pelbevia.android.data.auth.remote.response.SynchronizationResponse
import com.pelbevia.android.data.common.BaseApiService
import com.pelbevia.android.data.common.PelbeviaJsonRequest
import com.pelbevia.android.data.common.PelbeviaUnsignedJsonRequest
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.interfaces.IAuthUtil
import com.android.volley.toolbox.RequestFuture
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The implementation of the API, intended to be called from the server data source to perform the request
 */
@Singleton
class AuthApi
    @Inject
    constructor(
        context: Context,
        apiService: IApiService,
        authUtil: IAuthUtil
    ) : BaseApiService(context, authUtil, apiService) {

        /**
         * The companion object contains the endpoints used to create the necessary request(s)
         */
        companion object {

            /**
             * All endpoints are fixed at compile time. The signing URL sits on a different path
             * root from the other three.
             */
            private const val WEBSERVICES_URL_LOGOUT =
                "https://www.photos.example/ias/android/1/logout"
            private const val WEBSERVICES_URL_AUTHORIZATION =
                "https://www.photos.example/ias/oauth/token"
            private const val WEBSERVICES_SYNCHRONIZATION_URL =
                "https://www.photos.example/ias/uapi/synchronize"

            private const val WEBSERVICES_SIGNING_URL =
                "https://www.photos.example/lc-api/api/android/44/signing"
        }

        /**
         * Logout of the current session and invalidate the associated Device Token
         *
         * @param [parameters] [LogoutParameters] to pass along to the IAS
         */
        fun logout(parameters: LogoutParameters): Single<LogoutResponse> {
            // The body below blocks on a future, so it runs inside wrapRequest rather than
            // directly on the calling thread.
            return wrapRequest {
                sendLogoutRequest(parameters)
            }
        }

        /**
         * Exchange an auth code returned from the IAS in exchange for an access token
         *
         * @param [deviceUID] String representing the device identifier
         * @param [authCode]  String representing the code returned in the initial login request
         * @param [authType]  [IAuthUtil.AuthType] representing the service to be used to login
         */
        fun exchangeAuthCode(deviceUID: String, authCode: String, authType: IAuthUtil.AuthType): Single<PelbeviaAuthResponse> {
            return wrapRequest {
                createExchangeAuthCodeRequest(deviceUID, authCode, authType)
            }
        }

        /**
         * Refresh an access token using the corresponding refresh token
         *
         * @param [refreshToken] String representing the current, valid, refresh token
         * @param [authType]     [IAuthUtil.AuthType] representing the service to be used to refresh the tokens
         */
        fun refreshAuthTokens(refreshToken: String, authType: IAuthUtil.AuthType): Single<PelbeviaAuthResponse> {
            return wrapRequest {
                createRefreshTokenRequest(refreshToken, authType)
            }
        }

        /**
         * Requests data synchronization for the authenticated user
         */
        fun synchronize(): Single<SynchronizationResponse> {
            return wrapRequest {
                createSynchronizationRequest()
            }
        }

        /**
         * Returns a data map to run the signing algorithm
         */
        fun signing(): Single<SigningResponse> {
            return wrapRequest {
                createSigningRequest()
            }
        }

        /**
         * Sends the logout request and blocks until its response arrives
         */
        private fun sendLogoutRequest(parameters: LogoutParameters): LogoutResponse {
            // IMMEDIATE priority places this request ahead of normal-priority requests already
            // waiting in the queue.
            val priority = Request.Priority.IMMEDIATE
            val future: RequestFuture<LogoutResponse> = RequestFuture.newFuture()
            val request: PelbeviaJsonRequest<LogoutResponse> =
                PelbeviaJsonRequest(context, Request.Method.POST, WEBSERVICES_URL_LOGOUT, parameters, future, future, LogoutResponse::class.java)
            // Logout must reach the server every time, so a cached response must never stand in
            // for it.
            request.setShouldCache(false)
            val headers: MutableMap<String, String> = HashMap()
            // This header flags the request as needing authorization, unlike the unsigned token
            // requests below.
            headers["x-Authorization-Needed"] = "true"
            request.addHeaders(headers)
            request.priority = priority

            apiService.addToRequestQueue(request)
            // get() waits with no timeout. A network or parse failure surfaces as an
            // ExecutionException thrown out of wrapRequest.
            return future.get()
        }

        /**
         * Sends the unsigned auth code exchange request and blocks until its response arrives
         */
        private fun createExchangeAuthCodeRequest(s: String, s1: String, type: IAuthUtil.AuthType): PelbeviaAuthResponse {
            // Header values depend on the login service type; an empty map means no extra headers
            // are added.
            val header = authUtil.getHeader(type)
            // Credentials and the code travel as query parameters on a POST. The timezone and
            // background wrappers append their own parameters to this URL.
            val url: String = Util.buildBackgroundUrl(
                Util.buildTimezoneUrl(
                    Util.buildUrl(
                        WEBSERVICES_URL_AUTHORIZATION,
                        mapOf(
                            "client_secret" to "YOUR_CLIENT_SECRET",
                            "client_id" to "YOUR_CLIENT_ID",
                            "grant_type" to "authorization_code",
                            "code" to s1,
                            "primaryId" to s
                        )
                    )
                ),
                context
            )
            // An empty anonymous object serves as the body, so every value travels in the URL
            // instead.
            val `object` = emptyMap<String, Any>()
            val priority = Request.Priority.IMMEDIATE
            val future: RequestFuture<PelbeviaAuthResponse> = RequestFuture.newFuture()
            // The unsigned request type is used because no access token exists yet at this stage.
            val request: PelbeviaUnsignedJsonRequest<PelbeviaAuthResponse> = PelbeviaUnsignedJsonRequest(
                context,
                Request.Method.POST,
                url,
                `object`,
                future,
                future,
                PelbeviaAuthResponse::class.java
            )
            // addHeaders is skipped for an empty header map.
            if (header.isNotEmpty()) {
                request.addHeaders(header)
            }
            request.setShouldCache(false)
            request.priority = priority

            apiService.addToRequestQueue(request)
            return future.get()
        }

        /**
         * Sends the unsigned token refresh request and blocks until its response arrives
         */
        private fun createRefreshTokenRequest(s: String, type: IAuthUtil.AuthType): PelbeviaAuthResponse {
            val header = authUtil.getHeader(type)
            // Same endpoint as the code exchange; only grant_type and the token parameter differ.
            val url: String = Util.buildBackgroundUrl(
                Util.buildTimezoneUrl(
                    Util.buildUrl(
                        WEBSERVICES_URL_AUTHORIZATION,
                        mapOf(
                            "client_secret" to "YOUR_CLIENT_SECRET",
                            "client_id" to "YOUR_CLIENT_ID",
                            "grant_type" to "refresh_token",
                            "refresh_token" to s
                        )
                    )
                ),
                context
            )
            val `object` = emptyMap<String, Any>()
            val priority = Request.Priority.IMMEDIATE
            val future: RequestFuture<PelbeviaAuthResponse> = RequestFuture.newFuture()
            val request: PelbeviaUnsignedJsonRequest<PelbeviaAuthResponse> = PelbeviaUnsignedJsonRequest(
                context,
                Request.Method.POST,
                url,
                `object`,
                future,
                future,
                PelbeviaAuthResponse::class.java
            )
            if (header.isNotEmpty()) {
                request.addHeaders(header)
            }
            request.setShouldCache(false)
            request.priority = priority

            apiService.addToRequestQueue(request)
            return future.get()
        }

        /**
         * Sends the synchronization request and blocks until its response arrives
         */
        private fun createSynchronizationRequest(): SynchronizationResponse {
            // An empty object is used as the body; the endpoint needs no parameters.
            val parameters = emptyMap<String, Any>()
            val priority = Request.Priority.IMMEDIATE
            val future: RequestFuture<SynchronizationResponse> = RequestFuture.newFuture()
            val request: PelbeviaJsonRequest<SynchronizationResponse> = PelbeviaJsonRequest(
                context,
                Request.Method.POST,
                WEBSERVICES_SYNCHRONIZATION_URL,
                parameters,
                future,
                future,
                SynchronizationResponse::class.java
            )
            request.setShouldCache(false)
            val headers: MutableMap<String, String> = HashMap()
            headers["x-Authorization-Needed"] = "true"
            request.addHeaders(headers)
            request.priority = priority

            apiService.addToRequestQueue(request)
            return future.get()
        }

        /**
         * Sends the signing map request and blocks until its response arrives
         */
        private fun createSigningRequest(): SigningResponse {
            val parameters = object {}
            val priority = Request.Priority.IMMEDIATE
            val future: RequestFuture<SigningResponse> = RequestFuture.newFuture()
            // This is a GET, yet an empty parameters object is still passed to the request
            // constructor.
            val request: PelbeviaJsonRequest<SigningResponse> = PelbeviaJsonRequest(
                context,
                Request.Method.GET,
                WEBSERVICES_SIGNING_URL,
                parameters,
                future,
                future,
                SigningResponse::class.java
            )
            request.setShouldCache(false)
            val headers: MutableMap<String, String> = HashMap()
            // Requesting the signing map requires an authorized call.
            headers["x-Authorization-Needed"] = "true"
            request.addHeaders(headers)
            request.priority = priority

            apiService.addToRequestQueue(request)
            return future.get()
        }
    }
