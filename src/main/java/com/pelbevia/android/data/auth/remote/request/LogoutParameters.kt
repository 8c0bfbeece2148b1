/*
 * Holds the device token that Jackson writes as the JSON field deviceToken in a logout request.
 */
package com.pelbevia.android.data.auth.remote.request

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL never omits deviceToken because it is non-null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class LogoutParameters(
    @JsonProperty("deviceToken") val deviceToken: String
)
