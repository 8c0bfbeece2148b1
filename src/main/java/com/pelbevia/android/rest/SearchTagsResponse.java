/*
 * Tag search response holding suggestions, recent searches as an array of tag lists, and
 * autocomplete tags; unknown JSON keys are ignored. getAllRecents flattens the recent lists into
 * one list in array order.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.model.Suggestions;
import com.pelbevia.android.model.TagItem;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchTagsResponse {

    @JsonProperty("suggestions")
    private Suggestions suggestions;
    @JsonProperty("recentSearches")
    private List<TagItem>[] recents;
    @JsonProperty("autoCompleteTags")
    private List<TagItem> autoCompleteTags;

    public Suggestions getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(Suggestions suggestions) {
        this.suggestions = suggestions;
    }

    public List<TagItem>[] getRecents() {
        return recents;
    }

    public void setRecents(List<TagItem>[] recents) {
        this.recents = recents;
    }

    /**
     * A null array gives a new empty list. Otherwise each inner list's items are appended in
     * order, so two lists of two tags each yield four tags, with duplicates kept. Inner lists must
     * be non-null, since addAll throws on null.
     */
    public List<TagItem> getAllRecents() {
        List<TagItem> items = new ArrayList<>();
        if (getRecents() == null) {
            return new ArrayList<>();
        }
        List<TagItem>[] recents = getRecents();
        for (List<TagItem> list : recents) {
            items.addAll(list);
        }
        return items;
    }

    public List<TagItem> getAutoCompleteTags() {
        return autoCompleteTags;
    }

    public void setAutoCompleteTags(List<TagItem> autoCompleteTags) {
        this.autoCompleteTags = autoCompleteTags;
    }
}
