/*
 * Groups the existing server items that match one submitted original id; matches defaults to an
 * empty list.
 */
package com.pelbevia.android.data.content.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DuplicateItem (
    @JsonProperty("origId") val originalId: String,
    @JsonProperty("matches") val matches: List<DuplicateMatch> = emptyList())
