/*
 * Request body wrapping a list of EditContentParams under items together with their count.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BulkEditContentParams {
    private final static String ITEMS_KEY = "items";
    private final static String COUNT_KEY = "count";

    @JsonProperty(ITEMS_KEY)
    private List<EditContentParams> items = new ArrayList<>();
    @JsonProperty(COUNT_KEY)
    private long count;

    @JsonProperty(ITEMS_KEY)
    public List<EditContentParams> getItems() {
        return items;
    }

    /**
     * Unlike withItems, setItems leaves count unchanged, so a caller using it must set count
     * separately to keep the two in agreement.
     */
    @JsonProperty(ITEMS_KEY)
    public void setItems(List<EditContentParams> items) {
        this.items = items;
    }

    public BulkEditContentParams withItems(List<EditContentParams> items) {
        this.items = items;
        // Null items give count 0 and, under NON_NULL, no items key; two items give count 2.
        count = items != null ? items.size() : 0L;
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
