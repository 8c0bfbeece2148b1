/*
 * Lazily builds one shared OkHttpClient and hands it out to callers. The client has 30-second
 * timeouts and a first interceptor that rewrites each request's scheme, host and port to the
 * backend URL system property when it is set. The authorization interceptor runs next, and the
 * injected authenticator handles challenged responses. Both are taken from dagger.Lazy only when a
 * client is built. dispose drops the cached client, so the next getInstance call builds a new one.
 */
package com.pelbevia.android.network

import com.pelbevia.android.util.DevLog
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Singleton
class OkHttpClientProvider @Inject constructor(
    private val authorizationInterceptor: dagger.Lazy<AuthorizationInterceptor>,
    private val authenticator: dagger.Lazy<Authenticator>
) {

    companion object {
        /**
         * In milliseconds, and used for the connect, read and write timeouts alike, so each is 30
         * seconds.
         */
        private const val TIMEOUT = 30000L

        /**
         * The one setting that points every host the app calls at a local stand-in (stubs/server):
         * the system property pelbevia.backend.url, e.g. http://127.0.0.1:8080. Unset, nothing
         * changes.
         */
        @JvmStatic
        fun backendUrl(): HttpUrl? = System.getProperty("pelbevia.backend.url")?.let { HttpUrl.parse(it) }

        /** [url] with scheme, host and port taken from [backendUrl] when it is set. */
        @JvmStatic
        fun redirect(url: String): String = HttpUrl.parse(url)?.let { redirect(it).toString() } ?: url

        private fun redirect(url: HttpUrl): HttpUrl = backendUrl()
            ?.let { url.newBuilder().scheme(it.scheme()).host(it.host()).port(it.port()).build() } ?: url
    }

    @Volatile
    private var client: OkHttpClient? = null

    /**
     * The volatile read skips the lock once the client is built, and the second check inside
     * synchronized stops two threads from both building one.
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

        // The URL-rewriting interceptor is added first, so the authorization interceptor and the
        // network both see the rewritten URL.
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(redirect(chain.request().url())).build()) }
            .addInterceptor(authorizationInterceptor.get())
            .authenticator(authenticator.get())
            .build()
    }

    fun dispose() {
        DevLog.i("dispose()")
        // Clients already handed out stay usable; only later getInstance calls build a
        // replacement.
        client = null
    }
}
