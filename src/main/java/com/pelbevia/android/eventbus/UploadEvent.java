/*
 * Reports a change to one upload item, tagged with whether it was added, removed or updated.
 */
package com.pelbevia.android.eventbus;

import com.pelbevia.android.model.UploadItem;

public class UploadEvent {
    private UploadItem uploadItem;
    private UploadEventStatus uploadEventStatus;

    public UploadEvent(UploadItem uploadItem, UploadEventStatus uploadEventStatus) {
        this.uploadItem = uploadItem;
        this.uploadEventStatus = uploadEventStatus;
    }

    public UploadItem getUploadItem() {
        return uploadItem;
    }

    public UploadEventStatus getUploadEventStatus() {
        return uploadEventStatus;
    }

    /**
     * There are exactly three states; a switch over this enum needs a branch for each to cover
     * every case.
     */
    public enum UploadEventStatus {
        ADDED,
        REMOVED,
        UPDATED
    }
}
