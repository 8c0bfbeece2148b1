/*
 * Request body listing content ids under conIds together with their count; null fields are left
 * out by the NON_NULL rule.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BulkContentDetailsParams {
    private final static String CONTENT_IDS_KEY = "conIds";
    private final static String COUNT_KEY = "count";

    @JsonProperty(CONTENT_IDS_KEY)
    private List<String> contentIds = new ArrayList<>();
    @JsonProperty(COUNT_KEY)
    private long count;

    public BulkContentDetailsParams withItems(List<String> contentIds) {
        this.contentIds = contentIds;
        // The count follows the list passed here. A null list gives count 0 and, under NON_NULL,
        // no conIds key; three ids serialize with count 3.
        count = contentIds != null ? contentIds.size() : 0L;
        return this;
    }

    @JsonProperty(COUNT_KEY)
    public long getCount() {
        return count;
    }
}
