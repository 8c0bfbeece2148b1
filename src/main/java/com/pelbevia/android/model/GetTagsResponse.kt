/*
 * Jackson model of a tag listing: "tags" fills manual tags and "autotags" fills automatic ones,
 * each null when absent.
 */
package com.pelbevia.android.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class GetTagsResponse {

	@JsonProperty("tags")
	var manualTags: List<TagItem>? = null

	@JsonProperty("autotags")
	var autoTags: List<TagItem>? = null

}
