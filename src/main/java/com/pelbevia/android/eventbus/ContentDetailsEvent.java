/*
 * Carries fetched content details, a Volley error and a request tag that says why the details were
 * requested. Each is... method compares the tag with one fixed string, so at most one of them is
 * true for an event, and all are false for a null or unknown tag.
 */
package com.pelbevia.android.eventbus;

import com.android.volley.VolleyError;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.manager.ContentDetailsManager;

public class ContentDetailsEvent implements PelbeviaContentEvent {
    protected ContentDetails details;
    protected VolleyError error;
    protected String tag;

    public ContentDetailsEvent(ContentDetails details, VolleyError error, @ContentDetailsManager.RequestTag String tag) {
        this.details = details;
        this.error = error;
        this.tag = tag;
    }

    @Override
    public String getContentId() {
        // The id is derived from the details, so an error event without details returns null.
        return details != null ? details.getContentId() : null;
    }

    public ContentDetails getDetails() {
        return details;
    }

    public VolleyError getError() {
        return error;
    }

    @ContentDetailsManager.RequestTag
    public String getTag() {
        return tag;
    }

    public boolean isGenericRequest() {
        // equals is called on the literal, so a null tag returns false instead of throwing; the
        // other checks below follow the same pattern.
        return "com.pelbevia.android.REQUEST_DETAILS".equals(tag);
    }

    public boolean isRequestForDisplay() {
        return "com.pelbevia.android.PREPARE_FOR_DETAILS_DISPLAY".equals(tag);
    }

    public boolean isRequestForDownload() {
        return "com.pelbevia.android.PREPARE_FOR_DOWNLOAD".equals(tag);
    }

    public boolean isRequestForShare() {
        return "com.pelbevia.android.PREPARE_FOR_DETAILS_SHARE".equals(tag);
    }

    public boolean isRequestForTags() {
        return "com.pelbevia.android.PREPARE_FOR_TAGS_DOWNLOAD".equals(tag);
    }

    public boolean isRequestForPrint() {
        return "com.pelbevia.android.PREPARE_FOR_PRINT".equals(tag);
    }

    public boolean isRequestForEdit() {
        return "com.pelbevia.android.PREPARE_FOR_EDIT".equals(tag);
    }
}
