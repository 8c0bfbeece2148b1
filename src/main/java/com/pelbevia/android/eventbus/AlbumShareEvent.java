/*
 * Reports a share attempt on an album as the album plus an error that may be null; both are fixed
 * at construction.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.AlbumItem;

public class AlbumShareEvent {
    private final AlbumItem album;
    private final Throwable error;

    public AlbumShareEvent(AlbumItem album, Throwable error) {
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
