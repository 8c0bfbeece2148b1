/*
 * Carries a list of album relationships and an optional message, null by default.
 */
package com.pelbevia.android.data.album.remote.request

data class ManageRelationshipsParams(
        val relationships: List<AlbumRelationship>,
        val message: String? = null
)
