/*
 * Loads the device's media folders for the upload folder picker and pushes them to its view. init
 * subscribes to the repository's folder stream and wraps each emitted list in a FolderPickerModel.
 * The work runs on the io scheduler and results are delivered on the main thread. setView must be
 * called first, because results go straight to the view. destroy clears the subscription set.
 */
package com.pelbevia.android.feature.common.folderpicker;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;
import android.util.Log;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.media.MediaRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UploadFolderPickerPresenter implements IUploadFolderPickerPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    MediaRepository mediaRepository;
    private UploadFolderPickerView view;


    public UploadFolderPickerPresenter() {
        // Injected here, so mediaRepository is set before init can run.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(@NonNull UploadFolderPickerView view) {
        this.view = view;
    }

    @Override
    public UploadFolderPickerView getView() {
        return view;
    }

    @RequiresPermission(anyOf = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    @Override
    public void init() {
        // Errors are only logged, so the view keeps whatever it showed before.
        disposables.add(mediaRepository.getMediaFolders()
                .map(FolderPickerModel::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFoldersLoaded,
                        throwable -> Log.e("UploadFolderPicker", "Failed to load media folders", throwable)));
    }

    private void onFoldersLoaded(FolderPickerModel folders) throws Exception {
        view.updateList(folders);
    }

    @Override
    public void destroy() {
        // clear(), unlike dispose(), keeps the set usable, so the init that follows a later resume
        // can add a new subscription.
        disposables.clear();
    }
}
