/*
 * Only action is required, while title, cover, content and removedContent default to null, so any
 * field left unset stays null.
 */
package com.pelbevia.android.data.album.remote.request

import com.pelbevia.android.model.EditAlbumAction

data class EditAlbumParams(
    val action: EditAlbumAction,
    val title: String? = null,
    val cover: String? = null,
    val content: List<String>? = null,
    val removedContent: List<String>? = null
)
