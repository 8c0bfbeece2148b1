/*
 * Jackson response body with a single album id, read from the albumID JSON key into a private
 * field and exposed through a getter and toString.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AcceptInviteResponse {
    @JsonProperty("albumID")
    private String mAlbumId;

    public String getAlbumId() {
        return mAlbumId;
    }

    @Override
    public String toString() {
        return "AcceptInviteResponse{" +
                "albumId='" + mAlbumId + '\'' +
                '}';
    }
}
