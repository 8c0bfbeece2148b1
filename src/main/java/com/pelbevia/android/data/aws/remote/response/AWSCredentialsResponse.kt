/*
 * Response body for the credentials call; Jackson fills awsCredentials from the JSON field "cred"
 * and skips unknown fields.
 */
package com.pelbevia.android.data.aws.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AWSCredentialsResponse(
        @JsonProperty("cred")
        val awsCredentials: String
)
