package com.pelbevia.android.data.auth

import android.util.Log
import com.android.volley.VolleyError
import com.pelbevia.android.data.auth.remote.response.PelbeviaAuthResponse
import com.pelbevia.android.data.auth.remote.response.SigningResponse
import com.pelbevia.android.data.auth.remote.response.SynchronizationResponse
import com.pelbevia.android.network.PelbeviaErrorResponse
import com.pelbevia.android.util.interfaces.IAuthUtil
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepository @Inject constructor(
        private val localDataSource: Lazy<AuthLocalDataSource>,
        private val remoteDataSource: Lazy<AuthRemoteDataSource>
){
    class TokenRefreshFailed : RuntimeException()

    val accessToken: String?
        get() = localDataSource.get().getAccessToken()
    val isLoggedIn: Boolean
        get() = !accessToken.isNullOrBlank()

    fun exchangeAuthCode(deviceUID: String, authCode: String): Single<Boolean> {
        localDataSource.get().saveAuthType(IAuthUtil.AuthType.WEBVIEW)
        // The type was just saved as WEBVIEW, so reading it back is expected to be non-null.
        val authType: IAuthUtil.AuthType = localDataSource.get().getAuthType()!!

        return  remoteDataSource.get()
            .exchangeAuthCode(deviceUID, authCode, authType)
            .flatMap {
                // Tokens are stored before signing is requested, so the signing call can use the
                // new session.
                Single.fromCallable {
                    storeTokens(it)
                    refreshSigning(it.id)
                    it.isNewRegistration
                }
            }
    }

    /**
     * With no stored refresh token this fails at once with TokenRefreshFailed and makes no
     * request.
     */
    fun refreshAuthTokens(): Completable {
        localDataSource.get().saveAuthType(IAuthUtil.AuthType.WEBVIEW)
        val authType: IAuthUtil.AuthType = localDataSource.get().getAuthType()!!

        return localDataSource.get().getRefreshToken()
            ?.let { refreshToken ->
                remoteDataSource.get().refreshAuthTokens(refreshToken, authType)
                        /* Retry the request a maximum of 3 times, backing off by 5 seconds if the error is of certain conditions  */
                        .retryWhen { errors ->
                            errors
                                    .zipWith(Flowable.range(1, 3), BiFunction<Throwable, Int, Throwable> { error, _ -> error })
                                    // If it matches a volley error of invalid grant or unauthorized then we need to ditch the retry attempt and just throw the original error. Otherwise, retry after 5 seconds.
                                    .map { originalError ->
                                        (originalError.cause as? VolleyError)
                                                ?.let { volleyError ->
                                                    when (PelbeviaErrorResponse.parse(volleyError)?.isInvalidGrantError() == true || volleyError.networkResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                                        // An invalid grant or a 401 cannot succeed on retry,
                                                        // so the error ends the stream at once.
                                                        true -> throw originalError
                                                        else -> true
                                                    }
                                                }
                                                ?: true
                                    }
                                    .flatMap { _ -> Flowable.timer(5L, TimeUnit.SECONDS) }
                        }
                        .flatMapCompletable { tokenResult ->
                            Completable.fromAction {
                                // Tokens are saved before signing is refreshed, matching
                                // exchangeAuthCode.
                                storeTokens(tokenResult)
                                refreshSigning(tokenResult.id)
                            }
                        }
            }
            ?: Completable.error(TokenRefreshFailed())
    }

    fun isTokenExpired(): Boolean
            = System.currentTimeMillis() > localDataSource.get().getTokenExpirationDate()

    fun synchronize(): Single<SynchronizationResponse> = remoteDataSource.get().synchronize()

    fun logout(): Completable = remoteDataSource.get().logout().ignoreElement()

    private fun storeTokens(newTokenData: PelbeviaAuthResponse) {
        localDataSource.get().saveAccessToken(newTokenData.accessToken)
        localDataSource.get().saveRefreshToken(newTokenData.refreshToken)
        // expiresIn is in seconds; for example 3600 sets expiry one hour (3,600,000 ms) from now.
        localDataSource.get().saveTokenExpirationTime(System.currentTimeMillis() + newTokenData.expiresIn * 1000L)
    }

    private fun refreshSigning(userId: String) {
        // This runs fire and forget on the io scheduler: the login or refresh does not wait for
        // it, and a failure is only logged and does not fail them.
        remoteDataSource.get().signing().subscribeOn(Schedulers.io()).subscribe({ rsp ->
            storeSigning(userId, rsp)
            Log.d("refreshSigning", "Loaded signing for current user and ${rsp.signingMap.keys.size } others.")
        }, {
            Log.e("refreshSigning", "Failed to load signings.")
        })
    }

    /**
     * Stores the signing value for the current user in a hashmap of user-signings.
     *
     * @param userId The userId
     * @param rsp The response from the endpoint
     */
    private fun storeSigning(userId: String, rsp: SigningResponse) {
        // The current user's signing goes in first; an entry for the same id in signingMap
        // replaces it.
        val signingMap = hashMapOf(userId to rsp.signing)
        signingMap.putAll(rsp.signingMap)

        localDataSource.get().saveSigningMap(signingMap)
    }

}
