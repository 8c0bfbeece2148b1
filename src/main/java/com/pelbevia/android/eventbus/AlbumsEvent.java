/*
 * Delivers a list of albums together with an error. The list is the same reference passed in, not
 * a copy, so later changes show through.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.AlbumItem;

import java.util.List;

public class AlbumsEvent {
    private final List<AlbumItem> albums;
    private final Throwable error;

    public AlbumsEvent(List<AlbumItem> albums, Throwable error) {
        this.albums = albums;
        this.error = error;
    }

    public List<AlbumItem> getAlbums() {
        return albums;
    }

    public Throwable getError() {
        return error;
    }
}
