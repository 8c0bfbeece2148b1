package com.pelbevia.android.data.auth.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * User information response from server. After successful signing up or logging in.
 *
 * @param accessToken Access token to auth requests.
 * @param refreshToken Refresh token to fetch new access token.
 * @param expiresIn Time after which access token is no longer valid.
 * @param isNewRegistration Is this new user registration or signing in.
 * @param id Unique identifier for user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PelbeviaAuthResponse(
    @JsonProperty("access_token") val accessToken: String,
    @JsonProperty("refresh_token") val refreshToken: String,
    @JsonProperty("expires_in") val expiresIn: Long,
    @JsonProperty("registration") val isNewRegistration: Boolean,
    @JsonProperty("id") val id: String
)
