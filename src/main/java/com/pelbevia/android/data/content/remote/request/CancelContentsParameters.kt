/*
 * Request body for cancelling contents: Jackson writes the ids under conIds, with optional code
 * and reason that are left out when null.
 */
package com.pelbevia.android.data.content.remote.request

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class CancelContentsParameters(
        @JsonProperty(value = "conIds")
        val contentIds: List<String>,
        @JsonProperty(value = "code")
        var code: String? = null,
        @JsonProperty(value = "reason")
        var reason: String? = null
) {
    /**
     * Set once when the object is built, so three ids give a count of 3.
     */
    @JsonProperty(value = "count")
    val count: Int = contentIds.size
}
