/*
 * Queues Volley requests for execution and lets the queue be restarted.
 */
package com.pelbevia.android.network.interfaces;

import com.android.volley.Request;

public interface IApiService {
    <T> void addToRequestQueue(Request<T> request);

    void restart();
}
