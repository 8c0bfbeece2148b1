/*
 * Reads two integer counts from JSON, "count" as succeeded and "fcount" as failed. Other fields
 * are ignored, and a count missing from the JSON stays 0.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BulkContentEditResponse {
    @JsonProperty("count")
    private int succeededCount;

    @JsonProperty("fcount")
    private int failedCount;

    @JsonProperty("count")
    public int getSucceededCount() {
        return succeededCount;
    }

    @JsonProperty("fcount")
    public int getFailedCount() {
        return failedCount;
    }
}
