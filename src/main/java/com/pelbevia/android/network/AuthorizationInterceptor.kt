/*
 * Adds a bearer token only to requests that carry the x-Authorization-Needed marker header, and
 * removes the marker before the request is sent; requests without it pass through unchanged.
 */
package com.pelbevia.android.network

import com.pelbevia.android.data.auth.AuthRepository

import dagger.Lazy

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthorizationInterceptor @Inject constructor(private val authRepository: Lazy<AuthRepository>) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder: okhttp3.Request.Builder

        if (original.header("x-Authorization-Needed") == null) {
            return chain.proceed(original)
        } else {
            // The Lazy wrapper delays creating AuthRepository until the first marked request, and
            // the token is read again for each request.
            val accessToken = authRepository.get().accessToken
            requestBuilder = original.newBuilder()
                    .addHeader("Authorization", "Bearer $accessToken")
                    .removeHeader("x-Authorization-Needed")
        }

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
