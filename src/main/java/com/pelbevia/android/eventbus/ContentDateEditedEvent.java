/*
 * Reports a date edit on one content item, named by its id, together with the response.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.SingleContentEditResponse;

public class ContentDateEditedEvent implements PelbeviaContentEvent {
    private String contentId;
    private final SingleContentEditResponse response;

    public ContentDateEditedEvent(String contentId, SingleContentEditResponse response) {
        this.contentId = contentId;
        this.response = response;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    public SingleContentEditResponse getResponse() {
        return response;
    }

    /**
     * The response is the only signal used: null means not changed, whatever the id holds.
     */
    public boolean isChanged() {
        return response != null;
    }
}
