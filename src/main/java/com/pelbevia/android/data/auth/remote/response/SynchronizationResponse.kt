/*
 * Reads a user's forename, surname and email from a JSON reply and ignores any other fields it
 * contains.
 */
package com.pelbevia.android.data.auth.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three properties are non-null Strings with no defaults. Each maps from the exact JSON key
 * named beside it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SynchronizationResponse(
    @JsonProperty("forename") val forename: String,
    @JsonProperty("surname") val surname: String,
    @JsonProperty("email") val email: String
)
