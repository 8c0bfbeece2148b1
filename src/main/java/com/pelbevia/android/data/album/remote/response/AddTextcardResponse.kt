/*
 * Jackson-mapped result with an optional content id and note, each null when absent.
 */
package com.pelbevia.android.data.album.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON fields are ignored, and null fields are left out when serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class AddTextcardResponse(
        val contentId: String? = null,
        val note: String? = null
)
