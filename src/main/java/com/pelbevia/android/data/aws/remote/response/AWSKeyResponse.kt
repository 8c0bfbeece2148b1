/*
 * Response body for the key call; Jackson fills awsKey from the JSON field "aKey" and skips
 * unknown fields.
 */
package com.pelbevia.android.data.aws.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AWSKeyResponse(
        @JsonProperty("aKey")
        val awsKey: String
)
