/*
 * Loads the thumbnail URIs of one media folder off the main thread and hands them to the attached
 * view, with the loading indicator shown while the query runs. Dependencies are injected in the
 * constructor through the application component. setView must be called before init, because the
 * stream callbacks use view directly. Every load is added to one CompositeDisposable that destroy
 * clears, which cancels pending work and drops late results. Bus registration in resume and pause
 * is separate from loading, and folder-sync toggles are handed to the parent class.
 */
package com.pelbevia.android.feature.account;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.presenters.AbstractFolderSyncingPresenter;
import com.pelbevia.android.util.media.MediaFile;
import com.pelbevia.android.util.media.MediaUtils;
import com.squareup.otto.Bus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class SyncFolderViewerPresenter extends AbstractFolderSyncingPresenter implements ISyncFolderViewerPresenter {
    @Inject
    Context context;
    @Inject
    IUserPreferencesManager userPreferencesManager;
    @Inject
    MediaRepository mediaRepository;
    @Inject
    Bus bus;
    private SyncFolderViewerView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String bucketId;

    public SyncFolderViewerPresenter() {
        super();
        // Field injection happens here, so the injected fields are set before any other method can
        // use them.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(@NonNull SyncFolderViewerView view) {
        this.view = view;
    }

    @Override
    public SyncFolderViewerView getView() {
        return view;
    }

    @Override
    public void init(String bucketId) {
        this.bucketId = bucketId;
        loadFolderItems(this.bucketId);
    }

    /**
     * Body of the Callable in loadFolderItems. It runs on the io scheduler, and an exception
     * thrown here ends the stream through onLoadError.
     */
    private List fetchFolderItems(String bucketId) throws Exception {
        return loadThumbnailUris(bucketId);
    }

    /**
     * The query runs on the io scheduler and its results are delivered on the main thread. The
     * loading indicator shows on subscribe and hides when the stream ends. Errors are logged.
     */
    @SuppressWarnings("WeakerAccess")
    public void loadFolderItems(final String bucketId) {
        disposables.add(Flowable.fromCallable(() -> fetchFolderItems(bucketId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribeLoading)
                .doOnTerminate(this::onTerminateHideLoading)
                .subscribe(this::onItemsLoaded, this::onLoadError));
    }

    /**
     * Shows the indicator when the subscriber subscribes, before the query starts.
     */
    private void onSubscribeLoading(Subscription subscription) throws Exception {
        view.showLoading();
    }

    /**
     * doOnTerminate fires on both success and error, so the indicator hides either way. It does
     * not fire when the subscription is disposed by destroy.
     */
    private void onTerminateHideLoading() throws Exception {
        view.hideLoading();
    }

    private void onItemsLoaded(List list) throws Exception {
        view.updateList(list);
    }

    /**
     * Errors are only logged; the view is not told, so the list keeps its previous contents.
     */
    private void onLoadError(Throwable throwable) {
        Log.e("SyncFolderViewerPresenter", "Failed to load folder items", throwable);
    }

    @Override
    public void resume() {
        // Must be balanced by pause, since Otto keeps a reference to this presenter until it is
        // unregistered.
        bus.register(this);
    }

    @Override
    public void pause() {
        bus.unregister(this);
    }

    @Override
    public void destroy() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // init can still add a new load.
        disposables.clear();
    }

    @Override
    public void onFolderSyncChanged(String bucketId, boolean isChecked) {
        super.onFolderCheckedChangeListener(bucketId, isChecked);

    }

    private List<Uri> loadThumbnailUris(String bucketId) {
        // blockingGet waits on the io thread for the repository result, and a repository error is
        // rethrown into the Callable. The raw cast is needed to treat the result as a list of
        // MediaFile.
        List<MediaFile> mediaFileList = (List) mediaRepository.getMediaFilesByFolderId(bucketId).blockingGet();

        List<Uri> thumbnailUriList = new ArrayList<>();
        // Builds one URI per media file in repository order. An empty folder gives an empty list,
        // which is still passed to updateList.
        for (MediaFile mediaFile : mediaFileList) {
            Uri uri = MediaUtils.getThumbnailUri(context,
                    mediaFile.getMediaType(), mediaFile.getFileId());
            thumbnailUriList.add(uri);
        }

        return thumbnailUriList;
    }
}
