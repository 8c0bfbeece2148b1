/*
 * Combines the device folders, the synced folder ids and the upload settings into view updates,
 * and writes switch changes through the upload repository.
 */
package com.pelbevia.android.feature.common.foldersync;

import android.support.annotation.NonNull;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.util.media.MediaFolder;

import dagger.Lazy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Shows the device folders with the synced ones switched on, and stores each switch change as an
 * added or removed synced folder.
 */
public class FolderSyncPresenter implements IFolderSyncPresenter {

    /**
     * Holds the combined subscription so that destroy can end it; clear keeps the container
     * usable, so a later init can add a new subscription.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    Lazy<UploadRepository> uploadRepository;
    @Inject
    Lazy<MediaRepository> mediaRepository;
    private FolderSyncView view;

    /**
     * Fields are injected here, so the Lazy repositories are set before init; each one resolves
     * its repository on its first get().
     */
    public FolderSyncPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(@NonNull FolderSyncView view) {
        this.view = view;
    }

    @Override
    public FolderSyncView getView() {
        return view;
    }

    /**
     * Redraws whenever the synced folders or the upload settings change.
     */
    @Override
    public void init() {
        // combineLatest waits until all three sources have emitted once, then recombines whenever
        // any of them emits again; the converted media-folder source supplies its value to every
        // combination. Building a Runnable on the io thread and running it on the main thread
        // keeps view.update on the UI thread. Example: image auto upload on and video off give
        // enabled true.
        disposables.add(Flowable.combineLatest(
                mediaRepository.get().getMediaFolders().toFlowable(),
                uploadRepository.get().getSyncedFolders(),
                uploadRepository.get().getUploadSettings(),
                (folders, syncedFolderIds, settings) -> (Runnable) () -> view.update(folders, syncedFolderIds,
                        settings.getImageAutoUpload() || settings.getVideoAutoUpload()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Runnable::run));
    }

    /**
     * Blocks until the synced folders are stored.
     */
    @Override
    public void onFolderSyncChanged(MediaFolder mediaFolder, boolean isSynced) {
        // blockingAwait holds the calling thread until the write ends and rethrows any error the
        // write reports.
        if (isSynced) {
            uploadRepository.get().addSyncedFolder(mediaFolder.getBucketId()).blockingAwait();
        } else {
            uploadRepository.get().removeSyncedFolder(mediaFolder.getBucketId()).blockingAwait();
        }
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
