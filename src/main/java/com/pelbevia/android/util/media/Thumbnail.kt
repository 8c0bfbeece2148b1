/*
 * Pairs a thumbnail's data string with its kind.
 */
package com.pelbevia.android.util.media

data class Thumbnail(val data: String, val kind: ThumbnailKind)
