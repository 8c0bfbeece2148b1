/*
 * Reports an album save as the album, an error and a success flag derived from that error.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.AlbumItem;

public class AlbumSavedEvent {
    private final AlbumItem album;
    private final Throwable error;
    /**
     * True when the save finished without an error.
     */
    private boolean success;

    public AlbumSavedEvent(AlbumItem album, Throwable error) {
        this.album = album;
        this.error = error;
        // Computed once here: a null error gives true and any non-null error gives false. Since
        // error is final, the flag cannot drift from it.
        this.success = error == null;
    }

    public AlbumItem getAlbum() {
        return album;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }
}
