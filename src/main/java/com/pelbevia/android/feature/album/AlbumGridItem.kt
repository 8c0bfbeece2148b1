/*
 * Holds the display data for one album cell: id, title and an optional cover URI.
 */
package com.pelbevia.android.feature.album

import android.net.Uri

class AlbumGridItem private constructor(val id:String, val title: String, val coverUri: Uri?) {
    companion object {
        fun create(id:String, title: String,  coverUri: Uri?) = AlbumGridItem(id, title, coverUri)
    }
}
