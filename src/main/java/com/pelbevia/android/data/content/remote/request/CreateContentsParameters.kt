/*
 * Request body that sends the contents to create under items, with count taken once from the list
 * size at construction, so two items give 2.
 */
package com.pelbevia.android.data.content.remote.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreateContentsParameters(
        @JsonProperty(value = "items")
        val contentsToCreate: List<Content>) {

    @JsonProperty(value = "count")
    val count: Int = contentsToCreate.size

}
