/*
 * Tracks whether upload settings are being edited, through a flag kept in the injected upload
 * repository. Each toggle callback logs the new value and sets the flag to true. pause takes the
 * flag's first value, blocking the caller until the repository emits, and sets it back to false if
 * it was true. The view is stored and returned as given.
 */
package com.pelbevia.android.feature.account;

import android.support.annotation.NonNull;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.media.MediaFolder;

import dagger.Lazy;

import javax.inject.Inject;

public class SettingsPresenter implements ISettingsPresenter {

    @Inject
    Lazy<UploadRepository> uploadRepository;

    @Inject
    Lazy<UploadManager> uploadManager;

    private SettingsView view;

    /**
     * Injection happens in the constructor, so the application component must exist before any
     * presenter is created.
     */
    public SettingsPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(@NonNull SettingsView view) {
        this.view = view;
    }

    @Override
    public SettingsView getView() {
        return view;
    }

    @Override
    public void pause() {
        // blockingFirst waits on the calling thread, the main thread when called from onPause, for
        // the first emission. Nothing is written when the flag is already false.
        if (uploadRepository.get().getUploadSettingsUnderEdit().blockingFirst()) {
            uploadRepository.get().setUploadSettingsUnderEdit(false);
        }
    }

    @Override
    public void onAutoUploadChanged(boolean hasAutoUploadEnabled) {
        DevLog.i("Settings - AUTO UPLOAD - enabled: " + hasAutoUploadEnabled);
        uploadRepository.get().setUploadSettingsUnderEdit(true);
    }

    @Override
    public void onAutoUploadVideoChanged(boolean hasVideoUploadEnabled) {
        DevLog.i("Settings - AUTO UPLOAD VIDEO - enabled: " + hasVideoUploadEnabled);
        uploadRepository.get().setUploadSettingsUnderEdit(true);
    }

    @Override
    public void onMobileDataUsageChanged(boolean hasMobileDataUsageEnabled) {
        DevLog.i("Settings - MOBILE DATA USE - enabled: " + hasMobileDataUsageEnabled);
        uploadRepository.get().setUploadSettingsUnderEdit(true);
    }

    @Override
    public void onFolderSyncChanged(@NonNull MediaFolder mediaFolder, boolean isSynced) {
        DevLog.i("Settings - FOLDER SYNC - bucketId: " + mediaFolder.getBucketId() + ", enabled: " + isSynced);
        uploadRepository.get().setUploadSettingsUnderEdit(true);
    }

}
