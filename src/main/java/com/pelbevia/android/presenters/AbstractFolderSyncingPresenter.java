/*
 * Keeps the upload repository's set of synced folders in step with a checkbox. Checking a folder
 * adds it and unchecking removes it, and each call blocks the calling thread until the repository
 * operation has completed.
 */
package com.pelbevia.android.presenters;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.upload.UploadRepository;

import dagger.Lazy;

import javax.inject.Inject;

public abstract class AbstractFolderSyncingPresenter {
    @Inject Lazy<UploadRepository> uploadRepository;


    public AbstractFolderSyncingPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    protected void onFolderCheckedChangeListener(String folder, boolean isChecked) {
        if (isChecked) {
            uploadRepository.get().addSyncedFolder(folder).blockingAwait();
        } else {
            uploadRepository.get().removeSyncedFolder(folder).blockingAwait();
        }
    }
}
