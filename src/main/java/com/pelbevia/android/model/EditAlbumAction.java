package com.pelbevia.android.model;

/**
 * The kind of change an album edit request carries.
 */
public enum EditAlbumAction {
    RENAME,
    SET_COVER,
    REMOVE_ITEMS,
    ADD_ITEMS
}
