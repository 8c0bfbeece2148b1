/*
 * Presenter contract for a SettingsView that receives toggle changes for auto upload, video
 * upload, mobile data usage and per-folder sync, plus a pause call.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.feature.base.BasePresenter;
import com.pelbevia.android.util.media.MediaFolder;

public interface ISettingsPresenter extends BasePresenter<SettingsView> {
    void onAutoUploadChanged(boolean on);

    void onFolderSyncChanged(MediaFolder mediaFolder, boolean on);

    void onAutoUploadVideoChanged(boolean on);

    void pause();

    void onMobileDataUsageChanged(boolean on);
}
