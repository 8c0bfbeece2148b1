/*
 * Carries an album and an error; createSuccess passes a null error.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.AlbumItem;

public class AlbumDetailsEvent {
    private final AlbumItem album;
    private final Throwable error;

    public AlbumDetailsEvent(AlbumItem album, Throwable error) {
        this.album = album;
        this.error = error;
    }

    /**
     * createSuccess and createError differ only in the error they pass. Both call the public
     * constructor, which can still be used directly.
     */
    public static AlbumDetailsEvent createSuccess(AlbumItem album) {
        return new AlbumDetailsEvent(album, null);
    }

    public static AlbumDetailsEvent createError(AlbumItem album, Throwable error) {
        return new AlbumDetailsEvent(album, error);
    }

    public AlbumItem getAlbum() {
        return album;
    }

    public Throwable getError() {
        return error;
    }
}
