/*
 * Holds the fields for adding a text card, with type defaulting to "TEXT".
 */
package com.pelbevia.android.data.album.remote.request

data class AddTextcardParams(
    val type: String = "TEXT",
    val note: String,
    val lcIds: List<String>,
    val bottomBoundContentId: String?,
    val topBoundContentId: String?
)
