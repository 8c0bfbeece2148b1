/*
 * Jackson-mapped response holding only an optional content id, null when the JSON omits it.
 */
package com.pelbevia.android.data.album.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class MoveContentResponse(
        val contentId: String? = null
)
