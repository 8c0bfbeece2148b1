/*
 * Reports acceptance of an invite to the album with the given id, plus a Volley error.
 */
package com.pelbevia.android.eventbus;

import android.support.annotation.NonNull;

import com.android.volley.VolleyError;

public class InviteAcceptedEvent {
    private final String albumId;
    private VolleyError error;

    public InviteAcceptedEvent(@NonNull String albumId, VolleyError error) {
        this.error = error;
        this.albumId = albumId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public VolleyError getError() {
        return error;
    }
}
