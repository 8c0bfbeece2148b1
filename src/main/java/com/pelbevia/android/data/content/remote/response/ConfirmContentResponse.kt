/*
 * Carries the server's reply to an upload confirmation: a status from a fixed set, plus the
 * content id and timestamps kept as raw strings rather than parsed dates.
 */
package com.pelbevia.android.data.content.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ConfirmContentResponse (@JsonProperty("status") val status: ConfirmUploadedStatus,
                                   @JsonProperty("contentId") val contentId: String,
                                   @JsonProperty("date") val date: String,
                                   @JsonProperty("updatedDtime") val updatedDtime: Boolean,
                                   @JsonProperty("dtime") val dtime: String,
                                   @JsonProperty("time") val time: String) {

    /**
     * Jackson matches the status by constant name, so by default a status string outside this list
     * makes deserialization fail.
     */
    enum class ConfirmUploadedStatus {
        PENDING,
        EXPIRED,
        PROCESSING,
        UPLOADED,
        OK,
        FAIL,
        CANCEL,
        DELETED,
        UNENCODED,
        MOVED
    }
}
