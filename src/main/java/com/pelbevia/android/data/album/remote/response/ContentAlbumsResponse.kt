/*
 * Jackson-mapped album listing with a count and an optional shared flag.
 */
package com.pelbevia.android.data.album.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.pelbevia.android.model.AlbumItem

/**
 * The JSON key "permissions" fills albums; absent keys give an empty list, count 0 and null
 * hasShared.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class ContentAlbumsResponse (
        @JsonProperty("permissions")
        val albums: List<AlbumItem> = listOf(),
        val count: Int = 0,
        val hasShared: Boolean? = null
)
