/*
 * Holds the status reply: a count of sources, the list of sources, and an enabled flag, each read
 * from its own JSON key. Unknown keys are ignored.
 */
package com.pelbevia.android.rest.socialimport.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.model.SocialImportSource;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialImportStatusResponse {

    /**
     * The count is read separately from the list, and nothing in this class keeps it equal to
     * sources.size().
     */
    @JsonProperty("sourceCount")
    private int sourceCount;

    @JsonProperty("sources")
    private List<SocialImportSource> sources;

    @JsonProperty("enabled")
    private boolean enabled;

    /**
     * Because the list starts empty, a reply with no "sources" key gives an empty list rather than
     * null.
     */
    public SocialImportStatusResponse() {
        sources = new ArrayList<>();
    }

    public int getSourceCount() {
        return sourceCount;
    }

    public void setSourceCount(int sourceCount) {
        this.sourceCount = sourceCount;
    }

    public List<SocialImportSource> getSources() {
        return sources;
    }

    public void setSources(List<SocialImportSource> sources) {
        this.sources = sources;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
