/*
 * Summarises a batch content-creation reply: accepted items, duplicates grouped with their
 * matches, counts and a quota flag, each defaulting to empty, zero or false.
 */
package com.pelbevia.android.data.content.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreateContentsResponse (@JsonProperty("contents") val contents: List<AcceptedItem> = emptyList(),
                                   @JsonProperty("count") val contentCount: Int = 0,
                                   @JsonProperty("dupCount") val duplicateCount: Int = 0,
                                   @JsonProperty("duplicates") val duplicates: List<DuplicateItem> = emptyList(),
                                   @JsonProperty("quotaLimitApproaching") val quotaLimitApproaching: Boolean = false)
