/*
 * Reports whether one content item, named by its id, was deleted; the id is exposed through the
 * shared content-event interface.
 */
package com.pelbevia.android.eventbus;

public class ContentDeletionEvent implements PelbeviaContentEvent {
    private String contentId;
    private boolean deleted;

    public ContentDeletionEvent(String contentId, boolean isDeleted) {
        this.contentId = contentId;
        this.deleted = isDeleted;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
