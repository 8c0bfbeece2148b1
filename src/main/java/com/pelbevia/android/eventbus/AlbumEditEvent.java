/*
 * Reports an edit action on an album, identified either by the album object or by its id string,
 * along with an error.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.model.EditAlbumAction;

public class AlbumEditEvent {
    private AlbumItem album;
    private EditAlbumAction action;
    private Throwable error;
    private String id;

     /**
      * Leaves id null, so getId returns null for events built from an album.
      */
     public AlbumEditEvent(AlbumItem album, EditAlbumAction action, Throwable error) {
        this.album = album;
        this.action = action;
        this.error = error;
    }

    /**
     * Leaves album null, so getAlbum returns null for events built from an id alone; callers must
     * know which constructor was used.
     */
    public AlbumEditEvent(String id, EditAlbumAction action, Throwable error) {
        this.id = id;
        this.action = action;
        this.error = error;
    }


    public AlbumItem getAlbum() {
        return album;
    }

    public EditAlbumAction getAction() {
        return action;
    }


    public Throwable getError() { return error; }

    public String getId() {
        return id;
    }
}
