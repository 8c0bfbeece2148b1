/*
 * Holds four tag lists (camera, category, recent and autocomplete), filled through setters after
 * the no-argument constructor. Any list that is not set stays null, so subscribers must check each
 * one. The setters keep the passed list reference rather than copying it, and the event can still
 * be changed after construction.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.TagItem;

import java.util.List;

public class TagsRefreshedEvent {
    private List<TagItem> cameraTags;
    private List<TagItem> categoryTags;
    private List<TagItem> recentTags;
    private List<TagItem> autoCompleteTags;

    public TagsRefreshedEvent() {
    }

    public List<TagItem> getCameraTags() {
        return cameraTags;
    }

    public void setCameraTags(List<TagItem> cameraTags) {
        this.cameraTags = cameraTags;
    }

    public List<TagItem> getCategoryTags() {
        return categoryTags;
    }

    public void setCategoryTags(List<TagItem> categoryTags) {
        this.categoryTags = categoryTags;
    }

    public List<TagItem> getRecentTags() {
        return recentTags;
    }

    public void setRecentTags(List<TagItem> recentTags) {
        this.recentTags = recentTags;
    }

    public List<TagItem> getAutoCompleteTags() {
        return autoCompleteTags;
    }

    public void setAutoCompleteTags(List<TagItem> autoCompleteTags) {
        this.autoCompleteTags = autoCompleteTags;
    }
}
