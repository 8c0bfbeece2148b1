/*
 * Shows the user's synced cloud images in the Kite image picker, fifty per page. When the picker
 * sets its depth, the activity counts synced images off the main thread and builds one paging
 * descriptor per page. It zips that stream with a trigger subject so that each trigger releases
 * one page. Each released page is fetched from the content repository on an io thread, mapped to
 * Image items with full-size cloud URIs, and passed to the picker grid on the main thread,
 * together with whether more pages remain. onLoadMoreItems pushes the next trigger.
 */
package com.pelbevia.android.feature.printshop;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.media.CloudThumbnailSize;
import com.pelbevia.android.util.media.MediaUtils;

import dagger.Lazy;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ly.kite.imagepicker.AImagePickerActivity;

import org.reactivestreams.Publisher;

public class PelbeviaPhotoPickerActivity extends AImagePickerActivity {

    /**
     * Lazy, so the repository is resolved only on the first get(), which happens inside the
     * io-thread loaders.
     */
    @Inject
    Lazy<ContentRepository> contentRepository;
    /**
     * Starts with one item, so the subscription in onSetDepth receives a trigger at once and page
     * 0 loads without waiting for onLoadMoreItems.
     */
    private final BehaviorSubject<Object> loadTrigger = BehaviorSubject.createDefault(new Object());

    public PelbeviaPhotoPickerActivity() {
        // Injection runs in the constructor, before onCreate, so contentRepository is set by the
        // time onSetDepth subscribes.
        PelbeviaApplication.appComponent().inject(this);
    }

    private static Intent createIntent(Context context, int selectedPickerId) {
        Intent intent = new Intent(context, PelbeviaPhotoPickerActivity.class);
        addExtras(intent, selectedPickerId);
        return intent;
    }

    public static void startForResult(Activity activity, int pickerId, int reqCode) {
        activity.startActivityForResult(
                createIntent(activity, pickerId),
                reqCode);
    }

    public static void startForResult(Fragment fragment, int pickerId, int reqCode) {
        fragment.startActivityForResult(
                createIntent(
                        fragment.getActivity(),
                        pickerId),
                reqCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.printshop_photo_picker_title);
    }

    @Override
    public void onSetDepth(int depth, String label) {

        // Counting blocks, so it runs on an io thread; the count is then moved to the main thread
        // before the paging infos are built.
        final Flowable<Integer> pageCount = Flowable.fromCallable(this::getSyncedPageCount)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread());

        // Below, zip pairs the nth trigger with the nth paging info, so page n (counting from 0)
        // is emitted only after n+1 triggers. Under DROP, triggers that arrive while nothing
        // downstream is requesting are discarded. An error ends the whole stream after it is
        // logged, so no later pages load.
        final Flowable<PagingInfo> loadFlowable = pageCount.flatMap(this::createPagingFlowable);

        // Each load trigger releases the next page
        Flowable.zip(
                        loadTrigger.toFlowable(BackpressureStrategy.DROP),
                        loadFlowable,
                        PelbeviaPhotoPickerActivity::selectPagingInfo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::loadPageAsPublisher)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPage,
                           throwable -> Log.e("PelbeviaPhotoPicker", "Failed to load synced images", throwable));
    }

    private Publisher<PageLoading> loadPageAsPublisher(PagingInfo pagingInfo) throws Exception {
        // Wraps the blocking load so that each page is fetched on its own io subscription inside
        // flatMap.
        return Flowable.fromCallable(() -> loadPageSync(pagingInfo))
                       .subscribeOn(Schedulers.io());
    }

    private PageLoading loadPageSync(PagingInfo pagingInfo) throws Exception {
        return loadPage(pagingInfo);
    }

    private void showPage(PageLoading pageLoading) {
        // Runs on the main thread; the second argument tells the grid whether to keep offering
        // more items.
        mImagePickerGridView.onFinishedLoading(pageLoading.getImages(), pageLoading.isLoadMore());
    }

    private int getSyncedPageCount() {
        // Integer division plus one: 120 synced images give 120 / 50 = 2, plus 1 = 3 pages,
        // numbered 0, 1 and 2.
        return (int) (contentRepository.get().getSyncedImagesCount().blockingGet() / 50L) + 1;
    }

    private Flowable<PagingInfo> createPagingFlowable(int pageCount) {
        return Flowable.range(0, pageCount)
                       .map((integer) -> createPagingInfo(pageCount, integer));
    }

    private static PagingInfo createPagingInfo(int pageCount, Integer integer) throws Exception {
        return new PagingInfo(pageCount, integer);
    }

    private PageLoading loadPage(PagingInfo pagingInfo) {
        // The page size 50 must match the divisor in getSyncedPageCount, or the page count and the
        // pages fetched disagree.
        final List<Image> images = toImages(contentRepository.get()
                                                             .getSyncedImages(pagingInfo.getPage(), 50)
                                                             .blockingGet());
        // Only the page that pagingInfo marks as last tells the grid to stop asking for more.
        return new PageLoading(images, !pagingInfo.isLastPage());
    }

    private List<Image> toImages(List<TimelineItem> timelineItems) {
        List<Image> images = new ArrayList<>();
        for (TimelineItem timelineItem : timelineItems) {
            // The timeline item id becomes the selection key, and the full-size cloud URI becomes
            // the image shown and the URL string handed back.
            images.add(new Image(timelineItem.getId(), MediaUtils.getCloudUri(timelineItem, CloudThumbnailSize.Full)));
        }

        return images;
    }

    @Override
    public void onLoadMoreItems(int depth, String filter) {
        // Each call releases one more page through the zip in onSetDepth; depth and filter are not
        // used.
        loadTrigger.onNext(new Object());
    }

    /**
     * Keeps only the paging info; the trigger object serves just to pace the zip.
     */
    private static PagingInfo selectPagingInfo(Object trigger, PagingInfo pagingInfo) throws Exception {
        return pagingInfo;
    }

}
