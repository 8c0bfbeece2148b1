/*
 * Jackson model of a contacts response: "count" holds a number and "contactUsers" holds the
 * contacts, defaulting to an empty list.
 */
package com.pelbevia.android.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PelbeviaUserContactsResponse @JsonCreator constructor(
	@JsonProperty("count") var count: Int,
	@JsonProperty("contactUsers") var pelbeviaContacts: List<PelbeviaContact> = emptyList<PelbeviaContact>())
