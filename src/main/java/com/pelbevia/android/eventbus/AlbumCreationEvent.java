/*
 * Reports the outcome of creating an album as the album plus an error, either of which may be
 * null.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.AlbumItem;

public class AlbumCreationEvent {
    private final AlbumItem album;
    private Throwable error;

    public AlbumCreationEvent(AlbumItem album, Throwable error) {
        this.album = album;
        this.error = error;
    }

    public AlbumItem getAlbum() {
        return album;
    }

    public boolean isSharedAlbum() {
        // The error is checked first, so a failed event returns false without reading the album;
        // on success a null album would throw.
        return error == null && album.isShared();
    }

    public Throwable getError() {
        return error;
    }
}
