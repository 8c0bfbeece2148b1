package com.pelbevia.android.listener;

/**
 * Receives the album id of a clicked album folder.
 */
public interface OnFolderClickListener {
	/**
	 * When album folder is clicked.
	 */
	void onFolderClick(String albumId);
}
