/*
 * Receives an album picker choice: an existing album's id, or a new album.
 */
package com.pelbevia.android.listener;

public interface AlbumPickerListener {
	void onAddToAlbumSelected(String albumId);

	void onNewAlbumSelected();
}
