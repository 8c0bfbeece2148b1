package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One hit of a content search; only the id of the matching content is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchContentItem {
    /**
     * Every other field of a hit is ignored on parsing.
     */
    @JsonProperty("contentId")
    private String contentId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
