/*
 * Wraps an edit reply: the updated content details and a free-form status string, which Jackson
 * builds through the annotated constructor.
 */
package com.pelbevia.android.data.content.remote.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.pelbevia.android.data.model.ContentDetails

@JsonIgnoreProperties(ignoreUnknown = true)
data class EditResponse @JsonCreator constructor(@JsonProperty("content") val content: ContentDetails,
                                                 @JsonProperty("status") val status: String)
