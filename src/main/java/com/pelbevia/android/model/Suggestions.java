/*
 * Jackson model holding two lists of tag suggestions, read from the "category" and "camera" keys,
 * with unknown keys ignored.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Suggestions {

    /**
     * Both lists start empty, so a response missing a key gives an empty list, not null.
     */
    @JsonProperty("category")
    private List<TagItem> categories = new ArrayList<TagItem>();

    @JsonProperty("camera")
    private List<TagItem> cameras = new ArrayList<TagItem>();

    public List<TagItem> getCameras() {
        return cameras;
    }

    /**
     * Replaces the list reference itself, so the caller's list becomes the stored list.
     */
    public void setCameras(List<TagItem> suggestions) {
        this.cameras = suggestions;
    }

    public List<TagItem> getCategories() {
        return categories;
    }

    public void setCategories(List<TagItem> flatSuggestions) {
        this.categories = flatSuggestions;
    }
}
