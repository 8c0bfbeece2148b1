/*
 * Carries the response of a bulk content delete and a Volley network error. Either may be null,
 * and the constructor does not check which one is set.
 */
package com.pelbevia.android.eventbus;

import com.android.volley.VolleyError;
import com.pelbevia.android.model.BulkContentEditResponse;

public class BulkContentDeleteEvent {
    private final BulkContentEditResponse response;
    private final VolleyError error;

    public BulkContentDeleteEvent(BulkContentEditResponse response, VolleyError error) {
        this.response = response;
        this.error = error;
    }

    public BulkContentEditResponse getResponse() {
        return response;
    }

    public VolleyError getError() {
        return error;
    }
}
