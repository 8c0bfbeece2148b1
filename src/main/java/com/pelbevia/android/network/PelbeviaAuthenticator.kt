/*
 * Answers OkHttp's authentication challenges for the shared client. A 401 response leads to a
 * token refresh and a retry carrying the current bearer token, while any other status triggers a
 * soft logout and gives up. Returning null tells OkHttp not to retry. Refresh and logout run as
 * completables that are blocked on, so the network thread waits for them. Each path first checks
 * that the user is still logged in, so requests failing after a logout stop without further work.
 */
package com.pelbevia.android.network

import com.pelbevia.android.data.auth.AuthRepository
import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor
import com.pelbevia.android.domain.interactor.auth.SoftLogoutInteractor
import com.pelbevia.android.domain.interactor.executeAsCompletable
import com.pelbevia.android.util.DevLog
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Singleton
class PelbeviaAuthenticator @Inject constructor(
    private val authRepository: dagger.Lazy<AuthRepository>,
    private val softLogoutInteractor: dagger.Lazy<SoftLogoutInteractor>,
    private val refreshTokenInteractor: dagger.Lazy<RefreshTokenInteractor>
) : Authenticator {

    companion object {
        private const val HTTP_401 = 401
        private const val AUTH = "Authorization"
    }

    override fun authenticate(route: Route?, response: Response?): Request? {
        // A null response gives a null status, which is not 401 and so leads to the soft-logout
        // branch.
        val status = response?.code()

        if (!authRepository.get().isLoggedIn) {
            DevLog.e("We already logged out because of failed token refresh: ${response?.request()}")
            return null
        }

        return if (status != HTTP_401) {
            val softLogoutError = softLogoutInteractor.get().executeAsCompletable().blockingGet()
            DevLog.e("Soft logout failed with error: $softLogoutError")
            null
        } else {
            refreshAndAuthorize(response?.request())
        }
    }

    // Serialized so that concurrent 401 responses trigger only one token refresh at a time.
    private fun refreshAndAuthorize(request: Request?): Request? {
        // Threads waiting on this lock check the login state again, because an earlier thread's
        // failed refresh may have logged out.
        return synchronized(this) {
            if (!authRepository.get().isLoggedIn) {
                DevLog.e("We already logged out because of failed token refresh: $request")
                return null
            }

            // If the token is not expired and differs from the one the rejected request carried, a
            // refresh that finished earlier is assumed, and the current token is simply attached to
            // the retry.
            if (authRepository.get().isTokenExpired() ||
                request?.header(AUTH) == "Bearer ${authRepository.get().accessToken}") {
                DevLog.i("Started token refresh for: $request")

                // blockingGet on a Completable returns the error it ended with, or null on
                // success.
                val tokenRefreshError = refreshTokenInteractor.get().executeAsCompletable().blockingGet()
                if (tokenRefreshError != null) {
                    DevLog.e("Token refresh failed for: $request with error: $tokenRefreshError")
                    val softLogoutError = softLogoutInteractor.get().executeAsCompletable().blockingGet()
                    DevLog.e("Soft logout failed with error: $softLogoutError")
                    return null
                }
            }

            // This point is reached after a successful refresh or when the refresh was skipped.
            // For example, two requests sent with token A both get 401. The first refreshes to
            // token B. The second finds B unexpired and different from A, so it skips the refresh
            // and retries with B.
            val accessToken = authRepository.get().accessToken
            DevLog.i("Access token for: $request, hasAccessToken=${accessToken != null}")

            // A null request yields null, so there is no retry even when a token exists.
            return if (accessToken != null) {
                request
                    ?.withAuthHeader(accessToken)
            } else {
                DevLog.e("Token is null for: $request")
                val softLogoutError = softLogoutInteractor.get().executeAsCompletable().blockingGet()
                DevLog.e("Soft logout failed with error: $softLogoutError")
                null
            }
        }
    }

    /**
     * header replaces any existing Authorization value instead of adding a second one.
     */
    private fun Request.withAuthHeader(token: String): Request? =
        newBuilder()
            ?.header(AUTH, "Bearer $token")
            ?.build()
}
