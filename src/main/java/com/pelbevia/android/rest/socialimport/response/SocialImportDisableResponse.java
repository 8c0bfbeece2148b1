/*
 * Holds the reply to a disable call as two flags, read from the JSON keys "disabled" and
 * "initialised". Any other keys are ignored instead of failing the parse.
 */
package com.pelbevia.android.rest.socialimport.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialImportDisableResponse {

    @JsonProperty("disabled")
    private boolean disabled;

    /**
     * If a key is missing from the reply, its flag keeps the Java default of false.
     */
    @JsonProperty("initialised")
    private boolean initialised;

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void setInitialised(boolean initialised) {
        this.initialised = initialised;
    }

}
