/*
 * Single call the settings presenter uses to redraw the screen from both auto-upload flags, both
 * mobile data flags and the storage state.
 */
package com.pelbevia.android.feature.common.uploadsettings;

import com.pelbevia.android.feature.base.BaseView;
import com.pelbevia.android.model.User;

public interface IUploadSettingsView extends BaseView {

    void update(boolean autoUploadOn,
                boolean mobileDataUsagePhotos,
                boolean autoUploadVideoOn,
                boolean mobileDataUsageVideos,
                User.StorageState storageState);
}
