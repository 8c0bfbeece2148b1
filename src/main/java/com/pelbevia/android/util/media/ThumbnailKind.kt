package com.pelbevia.android.util.media

/**
 * Maps numeric ids to thumbnail kinds, falling back to Unknown for unmatched ids.
 */
enum class ThumbnailKind(val id: Int) {
    Micro(3),
    Mini(1),
    Unknown(0);

    companion object {
        fun from(id: Int) = values().firstOrNull { it.id == id } ?: Unknown
    }
}
