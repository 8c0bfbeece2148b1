package com.pelbevia.android.rest

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body for removing tags from content: either the tag ids in "rejectedAt" or the tag names in
 * "tags", for every id in "contentIds". The unset one is left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class RemoveTagsParams {
    /**
     * Elements of rejectedAt and tags may be null; contentIds holds no nulls.
     */
    @JsonProperty("rejectedAt")
    var rejectedAt: List<String?>? = null
    @JsonProperty("tags")
    var tags: List<String?>? = null
    @JsonProperty("contentIds")
    var contentIds: List<String>? = null
}
