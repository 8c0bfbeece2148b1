/*
 * One item to create, mapped to short JSON keys such as origId and shash, with shortHash optional
 * and left out of the JSON when null.
 */
package com.pelbevia.android.data.content.remote.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Content @JvmOverloads constructor(
        @JsonProperty(value = "origId")
        val originalId: String,
        @JsonProperty(value = "type")
        val type: String,
        @JsonProperty(value = "forced")
        val forced: Boolean,
        @JsonProperty(value = "filename")
        val filename: String,
        @JsonProperty(value = "shash")
        val shortHash: String? = null
)
