/*
 * Reports an unshare attempt on an album as the album plus an error that may be null; neither
 * field has a setter.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.AlbumItem;

public class AlbumUnshareEvent {
    private AlbumItem album;
    private Throwable error;

    public AlbumUnshareEvent(AlbumItem album, Throwable error) {
        this.album = album;
        this.error = error;
    }

    public AlbumItem getAlbum() {
        return album;
    }

    public Throwable getError() {
        return error;
    }
}
