/*
 * Pairs an album id with an email and a permission level, and annotates albumId with the JSON name
 * lifecakeId.
 */
package com.pelbevia.android.data.album.remote.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.pelbevia.android.feature.invite.request.AlbumPermissionLevel

data class AlbumRelationship(
    @JsonProperty("lifecakeId") val albumId: String,
    val email: String,
    val permissionCode: AlbumPermissionLevel
)
