/*
 * Response of a bulk content lookup with count, fcount and the successful ContentDetails under ok.
 * Unknown JSON keys are ignored, so extra server fields do not break parsing.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.data.model.ContentDetails;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BulkContentDetailsResponse {
    @JsonProperty("count")
    private int count;
    @JsonProperty("fcount")
    private int failedCount;
    /**
     * Stays null when the response has no ok key, so callers of getContentDetails must handle
     * null, not only an empty list.
     */
    @JsonProperty("ok")
    private List<ContentDetails> contentDetails = null;

    public int getCount() {
        return count;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public List<ContentDetails> getContentDetails() {
        return contentDetails;
    }
}
