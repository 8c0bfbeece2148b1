/*
 * Connects the upload settings screen to the upload repository and the user manager. resume
 * subscribes to the settings stream, caches each settings value and redraws the view with it
 * together with the user's current storage state. pause drops that subscription. The setters write
 * single settings back to the repository. setView must be called before resume or
 * storageStateChanged, because updateView calls the view directly.
 */
package com.pelbevia.android.feature.common.uploadsettings;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.pelbevia.android.data.upload.UploadMetaDataSource;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.model.User;

import io.reactivex.disposables.CompositeDisposable;

public class UploadSettingsPresenter implements IUploadSettingsPresenter {

    private final UploadRepository repository;
    private final IUserManager userManager;
    /**
     * Last settings received from the repository, kept so a storage state change can redraw
     * without reloading.
     */
    private UploadMetaDataSource.UploadSettings settings;

    private IUploadSettingsView view;
    /**
     * clear in pause disposes the current subscriptions but leaves this container usable, so later
     * resume calls can add to it again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public UploadSettingsPresenter(UploadRepository repository, IUserManager userManager) {
        this.repository = repository;
        this.userManager = userManager;
    }

    @Override
    public void setView(@NonNull IUploadSettingsView view) {
        this.view = view;
    }

    @Override
    public IUploadSettingsView getView() {
        return view;
    }

    @Override
    public void resume() {
        // The first settings value is fetched synchronously with blockingFirst, so resume waits
        // for it, and it is emitted ahead of the stream's own items.
        disposables.add(repository.getUploadSettings()
                .startWith(repository.getUploadSettings().blockingFirst())
                .subscribe(settings -> onSettingsLoaded(settings)));
    }

    private void onSettingsLoaded(UploadMetaDataSource.UploadSettings settings) throws Exception {
        this.settings = settings;
        updateView(settings);
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void storageStateChanged(User.StorageState state) {
        // Redraws with the cached settings and a freshly read storage state, so it depends on
        // resume having loaded settings first.
        updateView(settings);
    }

    private void updateView(UploadMetaDataSource.UploadSettings settings) {
        // The storage state is read from the user manager at each redraw rather than taken from
        // the settings object.
        view.update(settings.getImageAutoUpload(),
                settings.getImageMobileDataUsage(),
                settings.getVideoAutoUpload(),
                settings.getVideoMobileDataUsage(),
                userManager.getStorageState());
    }

    @Override
    @CallSuper
    public void setAutoUpload(boolean autoUpload) {
        // Only this setter subscribes without waiting; the video and mobile data setters block
        // with blockingAwait until the repository write completes.
        repository.setImageAutoUploadSetting(autoUpload ? UploadMetaDataSource.AutoUpload.ON : UploadMetaDataSource.AutoUpload.OFF).subscribe();
    }

    @Override
    @CallSuper
    public boolean isAutoUploadOn() {
        return repository.isImageAutoUploadOn();
    }

    @Override
    @CallSuper
    public void setAutoUploadVideo(boolean autoUpload) {
        repository.setVideoAutoUploadSetting(autoUpload ? UploadMetaDataSource.AutoUpload.ON : UploadMetaDataSource.AutoUpload.OFF).blockingAwait();
    }

    @Override
    @CallSuper
    public boolean isAutoUploadVideoOn() {
        return repository.isVideoAutoUploadOn();
    }

    @Override
    @CallSuper
    public void setMobileDataUsage(boolean mobileDataUsage) {
        // The switch value maps to ON or OFF, and only the image mobile data setting is written.
        repository.setImageMobileDataUsage(mobileDataUsage ? UploadMetaDataSource.MobileDataUsage.ON : UploadMetaDataSource.MobileDataUsage.OFF).blockingAwait();
    }
}
