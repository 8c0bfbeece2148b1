/*
 * Request body naming content to delete under conIds with a count; DeleteContentRequest serializes
 * it as its PUT body.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BulkDeleteContentParams {
    private final static String CONTENT_IDS_KEY = "conIds";
    private final static String COUNT_KEY = "count";

    @JsonProperty(CONTENT_IDS_KEY)
    private List<String> contentIds = new ArrayList<>();
    @JsonProperty(COUNT_KEY)
    private long count;

    @JsonProperty(CONTENT_IDS_KEY)
    public List<String> getContentIds() {
        return contentIds;
    }

    /**
     * The count is taken from the list at this moment. A null list throws NullPointerException
     * here, and later changes to the same list are not reflected in count unless setCount is
     * called.
     */
    public BulkDeleteContentParams withContentIds(List<String> contentIds) {
        this.contentIds = contentIds;
        this.count = contentIds.size();
        return this;
    }

    @JsonProperty(COUNT_KEY)
    public long getCount() {
        return count;
    }

    @JsonProperty(COUNT_KEY)
    public void setCount(long count) {
        this.count = count;
    }
}
