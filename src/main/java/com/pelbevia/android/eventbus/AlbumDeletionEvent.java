/*
 * Reports an album deletion as the album plus a failed flag.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.AlbumItem;

public class AlbumDeletionEvent {
    private final AlbumItem album;
    private final boolean failed;

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException here.
     */
    public AlbumDeletionEvent(AlbumItem album, Boolean failed) {
        this.album = album;
        this.failed = failed;
    }

    public AlbumItem getAlbum() {
        return album;
    }

    public boolean isFailed() {
        return failed;
    }
}
