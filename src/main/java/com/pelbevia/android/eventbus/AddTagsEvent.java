/*
 * Carries two lists, content ids and tags, stored as given without copying, so later changes by
 * the sender show through the getters.
 */
package com.pelbevia.android.eventbus;

import java.util.List;

public class AddTagsEvent {
    List<String> contentIds;
    List<String> tags;

    public AddTagsEvent(List<String> contentIds, List<String> tags) {
        this.contentIds = contentIds;
        this.tags = tags;
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public List<String> getTags() {
        return tags;
    }
}
