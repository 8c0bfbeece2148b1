package com.pelbevia.android.network

import com.pelbevia.android.util.DevLog
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.OkHttpClient

@Singleton
class OkHttpClientProvider @Inject constructor(
    private val authorizationInterceptor: dagger.Lazy<AuthorizationInterceptor>,
    private val authenticator: dagger.Lazy<Authenticator>
) {

    companion object {
        private const val TIMEOUT = 30000L
    }

    /**
     * Volatile lets the unlocked read in getInstance see a fully built client published by another
     * thread.
     */
    @Volatile
    private var client: OkHttpClient? = null

    /**
     * Double-checked locking: the lock is taken only while no client exists, so at most one client
     * is built per dispose cycle.
     */
    fun getInstance(): OkHttpClient =
        client
            ?: synchronized(this) {
                client
                    ?: buildClient()
                        .also { client = it }
            }

    private fun buildClient(): OkHttpClient {
        DevLog.i("buildOkHttpClient()")

        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(authorizationInterceptor.get())
            .authenticator(authenticator.get())
            .build()
    }

    /**
     * The next getInstance builds a fresh client; callers still holding the old one keep using it.
     */
    fun dispose() {
        DevLog.i("dispose()")
        client = null
    }
}
