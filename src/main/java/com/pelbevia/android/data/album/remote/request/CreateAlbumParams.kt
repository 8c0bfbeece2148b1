/*
 * Every field has a default, so CreateAlbumParams() gives empty content, an empty title, shared
 * false and a null coverId.
 */
package com.pelbevia.android.data.album.remote.request

data class CreateAlbumParams(
    val content: List<String> = listOf(),
    val title: String = "",
    var shared: Boolean = false,
    val coverId: String? = null
)
