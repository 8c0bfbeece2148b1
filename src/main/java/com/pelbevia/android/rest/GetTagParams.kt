/*
 * Holds an optional list of content IDs, which Jackson serializes under the key contentIds.
 */
package com.pelbevia.android.rest

import com.fasterxml.jackson.annotation.JsonProperty

class GetTagParams(
    @JsonProperty("contentIds")
    var contentIds: List<String>? = null
)
