/*
 * Holds the reply to an init call as a single flag read from the JSON key "initialised". Unknown
 * keys are ignored, and a missing key leaves the flag false.
 */
package com.pelbevia.android.rest.socialimport.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialImportInitResponse {

    @JsonProperty("initialised")
    private boolean initialised;

    public boolean isInitialised() {
        return initialised;
    }

    public void setInitialised(boolean initialised) {
        this.initialised = initialised;
    }

}
