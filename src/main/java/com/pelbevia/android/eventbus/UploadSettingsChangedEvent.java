package com.pelbevia.android.eventbus;

import com.pelbevia.android.data.upload.UploadMetaDataSource;

/**
 * A class to notify about settings relevant for uploads being changed
 */
public class UploadSettingsChangedEvent {
    /**
     * The new upload settings value carried by the event.
     */
    private final UploadMetaDataSource.UploadSettings uploadSettings;

    public UploadSettingsChangedEvent(UploadMetaDataSource.UploadSettings uploadSettings) {
        this.uploadSettings = uploadSettings;
    }

    public UploadMetaDataSource.UploadSettings getUploadSettings() {
        return uploadSettings;
    }
}
