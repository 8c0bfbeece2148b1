/*
 * Maps numeric ids to media types; from returns None for any unmatched id, such as 7.
 */
package com.pelbevia.android.util.media

enum class MediaType(val id: Int) {

    Image(1),
    Audio(2),
    Video(3),
    Playlist(4),
    None(0);

    companion object {
        fun from(id: Int) = values().firstOrNull { it.id == id } ?: None
    }
}
