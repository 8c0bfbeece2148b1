/*
 * Holds the app's single Volley request queue, built with the application context and the
 * OkHttp-backed stack. It is exposed through IApiService for adding requests and restarting.
 */
package com.pelbevia.android.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyLog
import com.android.volley.toolbox.Volley
import com.pelbevia.android.network.interfaces.IApiService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VolleySingleton @Inject constructor(
    httpStack: dagger.Lazy<OkHttpStack>,
    context: dagger.Lazy<Context>
) : IApiService {

    /**
     * newRequestQueue also starts the queue's dispatcher threads, and Volley debug logging is
     * switched off right after.
     */
    private val requestQueue: RequestQueue =
        Volley
            .newRequestQueue(context.get().applicationContext, httpStack.get())
            .also { VolleyLog.DEBUG = false }

    override fun restart() {
        // Cancels every queued and in-flight request; start() then stops and recreates the
        // dispatchers.
        requestQueue.cancelAll(RequestQueue.RequestFilter { true })
        requestQueue.start()
    }

    override fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue.add(req)
    }
}
