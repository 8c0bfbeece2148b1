/*
 * Server reply to a cancel request, giving succeeded and failed counts and the ok list, with
 * declared defaults of 0 and an empty list.
 */
package com.pelbevia.android.data.content.remote.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown response fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CancelContentsResponse(
        @JsonProperty(value = "count")
        val succeededCount: Int = 0,
        @JsonProperty(value = "fcount")
        val failedCount: Int = 0,
        @JsonProperty(value = "ok")
        val ok: List<String> = emptyList()
)
