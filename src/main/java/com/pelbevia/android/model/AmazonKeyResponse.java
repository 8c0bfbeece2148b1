/*
 * Holds the single aKey string read from a JSON response. Unknown fields are ignored, and the
 * empty constructor lets Jackson create the object before setting the field.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AmazonKeyResponse {

    @JsonProperty("aKey")
    private String aKey;

    public AmazonKeyResponse() {
    }

    public String getaKey() {
        return aKey;
    }

    public void setaKey(String aKey) {
        this.aKey = aKey;
    }
}
