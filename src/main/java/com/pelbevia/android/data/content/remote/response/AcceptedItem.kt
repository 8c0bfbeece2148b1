/*
 * Holds one content item the server accepted, as Jackson maps it from JSON, linking the server
 * content id to the client's original id.
 */
package com.pelbevia.android.data.content.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AcceptedItem (@JsonProperty("cid") val contentId: String,
                         @JsonProperty("origId") val originalId:String,
                         @JsonProperty("dtime") val dtime: DateTime,
                         @JsonProperty("obj") val objectKey: String)
