/*
 * Request body pairing content ids under contentIds with tag names under tags, built by chaining
 * withItems and withTags.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BulkTaggingParams {
    private final static String CONTENT_KEY = "contentIds";
    private final static String TAGS_KEY = "tags";

    /**
     * Both lists start empty, so an unset one serializes as an empty array. Passing null to a with
     * method instead drops that key under NON_NULL.
     */
    @JsonProperty(CONTENT_KEY)
    private List<String> content = new ArrayList<>();
    @JsonProperty(TAGS_KEY)
    private List<String> tags = new ArrayList<>();

    public BulkTaggingParams withItems(List<String> contentIds) {
        this.content = contentIds;
        return this;
    }

    public BulkTaggingParams withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public List<String> getContentIds() {
        return content;
    }

    public List<String> getTags() {
        return tags;
    }
}
