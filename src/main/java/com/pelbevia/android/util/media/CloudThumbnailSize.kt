/*
 * Lists thumbnail size tiers, each pairing a maximum size with a file-name prefix string.
 */
package com.pelbevia.android.util.media

enum class CloudThumbnailSize(val maxSize: Int, val prefix: String) {
    Full(0, "0_"),
    Retina(2000, "1536_"),
    Screen(1400, "1080_"),
    Detail(900, "706_"),
    Content(600, "524_"),
    Thumb(315, "196_"),
    Mini(160, "100_")
}
