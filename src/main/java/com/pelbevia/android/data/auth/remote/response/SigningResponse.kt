/*
 * Carries the value of the server's signing field along with a map of string pairs.
 */
package com.pelbevia.android.data.auth.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * signingMap has no JsonProperty annotation. When built without it, it defaults to a new, empty,
 * mutable HashMap.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SigningResponse(
    @JsonProperty("signing") val signing: String,
    val signingMap: HashMap<String, String> = HashMap()
)
