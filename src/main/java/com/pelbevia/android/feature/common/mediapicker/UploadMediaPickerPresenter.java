/*
 * Loads the files of one device folder, together with the ids of those already uploaded, and hands
 * both to the view on the main thread. The uploaded ids come from two sources: upload records with
 * status UPLOADED, and content hashes whose short hash matches a timeline item. Every repository
 * call in getUploadedIds blocks, and that method runs inside map on the io scheduler. destroy
 * clears the subscriptions that earlier init calls added.
 */
package com.pelbevia.android.feature.common.mediapicker;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.util.Log;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.hashing.ContentHashRepository;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.model.ContentHash;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.model.UploadItem;
import com.pelbevia.android.model.UploadStatus;
import com.pelbevia.android.util.media.MediaFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dagger.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads the media of one folder off the main thread, together with the original ids of the files
 * already uploaded: finished uploads and files whose short hash matches a content on the timeline.
 */
public class UploadMediaPickerPresenter implements IUploadMediaPickerPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    Lazy<MediaRepository> mediaRepository;
    @Inject
    Lazy<UploadRepository> uploadRepository;
    @Inject
    Lazy<ContentRepository> contentRepository;
    @Inject
    Lazy<ContentHashRepository> contentHashRepository;
    private UploadMediaPickerView view;

    public UploadMediaPickerPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(@NonNull UploadMediaPickerView view) {
        this.view = view;
    }

    @Override
    public UploadMediaPickerView getView() {
        return view;
    }

    @Override
    public void init(String bucketId) {
        // subscribeOn applies to the whole chain, so both the file query and getUploadedIds in map
        // run on the io scheduler; a failure at any step is logged, and the view gets no update.
        disposables.add(mediaRepository.get().getMediaFilesByFolderId(bucketId)
                .map(files -> Pair.create(files, getUploadedIds(files)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> view.updateList(loaded.first, loaded.second),
                        throwable -> Log.e("UploadMediaPicker", "Failed to load folder files", throwable)));
    }

    private Set<String> getUploadedIds(List<MediaFile> files) {
        List<String> originalIds = new ArrayList<>();
        for (MediaFile file : files) {
            // Ids enter the queries as strings, so both upload records and hashes are matched
            // against the string form of each file's original id.
            originalIds.add(file.getOriginalId().toString());
        }

        Set<String> uploadedIds = new HashSet<>();
        // The set removes duplicate ids before the query; only records with status UPLOADED count,
        // and a record in any other status leaves its file unmarked.
        for (UploadItem upload : uploadRepository.get().getUploadsByOriginalIds(new HashSet<>(originalIds)).blockingGet()) {
            if (upload.getUploadStatus() == UploadStatus.UPLOADED) {
                uploadedIds.add(upload.getOriginalId());
            }
        }

        List<ContentHash> hashes = contentHashRepository.get().getHashesForOriginIds(originalIds).blockingGet();
        List<String> shortHashes = new ArrayList<>();
        for (ContentHash hash : hashes) {
            shortHashes.add(hash.getShash());
        }
        Set<String> uploadedHashes = new HashSet<>();
        for (TimelineItem content : contentRepository.get().getContentsByShortHashes(shortHashes).blockingGet()) {
            uploadedHashes.add(content.getShash());
        }
        // Example: for files A, B and C, A has an UPLOADED record, B has none but its short hash
        // matches a timeline item, and C matches neither; the result is {A, B}. A file found both
        // ways appears once, because the result is a set.
        for (ContentHash hash : hashes) {
            if (uploadedHashes.contains(hash.getShash())) {
                uploadedIds.add(hash.getOrigId());
            }
        }
        return uploadedIds;
    }

    @Override
    public void destroy() {
        // clear ends a load still in flight but keeps the container usable for another init.
        disposables.clear();
    }
}
