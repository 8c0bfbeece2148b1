package com.pelbevia.android.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.ExecutionException;

/**
 * Listener for both outcomes of a request whose get() blocks until one of them arrives.
 */
public class PelbeviaRequestFuture<T> implements Response.Listener<T>, Response.ErrorListener {

    /**
     * Both listener methods feed this one future; pass this object as both listeners of a request.
     */
    private final RequestFuture<T> future = RequestFuture.newFuture();

    public static <E> PelbeviaRequestFuture<E> newFuture() {
        return new PelbeviaRequestFuture<>();
    }

    /**
     * Instances come only from newFuture.
     */
    private PelbeviaRequestFuture() {
    }

    @Override
    public void onResponse(T response) {
        future.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        future.onErrorResponse(error);
    }

    /**
     * A failed request surfaces as an ExecutionException whose cause is the VolleyError.
     */
    public T get() throws InterruptedException, ExecutionException {
        // Blocks with no timeout; never call it on the thread Volley delivers responses on, or it
        // waits forever.
        return future.get();
    }
}
