/*
 * Lists the moved content ids and the two optional bound ids around them.
 */
package com.pelbevia.android.data.album.remote.request

data class ChangeAlbumContentPositionParams(
    val movedContentIds: List<String>,
    val topBoundContentId: String?,
    val bottomBoundContentId: String?
) {
    /**
     * This is computed from movedContentIds and is not a constructor field, so three moved ids
     * give 3.
     */
    val overallDocumentCount: Int
        get() = movedContentIds.size
}
