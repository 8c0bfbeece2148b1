/*
 * Presenter for the upload settings screen. It reads and writes the photo and video auto-upload
 * flags and the mobile data usage setting, follows the screen's resume and pause, and receives
 * storage state changes.
 */
package com.pelbevia.android.feature.common.uploadsettings;

import com.pelbevia.android.feature.base.BasePresenter;
import com.pelbevia.android.model.User;

public interface IUploadSettingsPresenter extends BasePresenter<IUploadSettingsView> {

    boolean isAutoUploadOn();

    boolean isAutoUploadVideoOn();

    void setAutoUpload(boolean value);

    void setAutoUploadVideo(boolean value);

    void resume();

    void pause();

    void setMobileDataUsage(boolean value);

    void storageStateChanged(User.StorageState storageState);
}
