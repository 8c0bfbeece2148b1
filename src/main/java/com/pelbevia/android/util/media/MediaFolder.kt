/*
 * Describes a media folder by bucket id, name and newest content id, with a settable thumbnail
 * Uri.
 */
package com.pelbevia.android.util.media

import android.net.Uri
import java.util.regex.Pattern

data class MediaFolder(
    val bucketId: String,
    val bucketDisplayName: String,
    val mostRecentContentId: Long,
    var thumbnailUri: Uri? = null
) {

    companion object {
        private var defaultFolderRegex = "^([1-9][0-9]{2}ANDRO)|(Camera)$"
        private val defaultFolderPattern = Pattern.compile(defaultFolderRegex)
    }

    /**
     * True only when the whole name is Camera or three digits, the first nonzero, followed by
     * ANDRO, such as 100ANDRO.
     */
    val isDefault get() =
        defaultFolderPattern.matcher(bucketDisplayName).matches()
}
