/*
 * Describes one existing content item that matches an upload by short and long hash; either hash
 * may be absent, stays null and is left out when serialised.
 */
package com.pelbevia.android.data.content.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DuplicateMatch (@JsonProperty("contentId") val contentId: String,
                           @JsonProperty("shash") val shortHash: String? = null,
                           @JsonProperty("lhash") val longHash: String? = null)
