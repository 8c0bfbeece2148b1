/*
 * Presents the details of one timeline item in the info panel. It asks a details manager to load
 * them, listens on the shared event bus for results and edit outcomes, and forwards them to the
 * view. The item and the view must be set before events arrive, and the bus subscription is live
 * only between onCreateView and onDestroyView. Title and date edits go to the edit manager, while
 * a revert goes through the content repository in the background and reloads the item before
 * telling the view.
 */
package com.pelbevia.android.feature.infopanel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.ContentDateEditedEvent;
import com.pelbevia.android.eventbus.ContentDetailsEvent;
import com.pelbevia.android.eventbus.PelbeviaContentEvent;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IEditContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.TimeUtil;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ContentInfoPresenter implements IContentInfoPresenter {
    /**
     * The Lazy wrappers defer creating each dependency until its first get() call.
     */
    @Inject Lazy<ContentRepository> contentRepository;

    @Inject Lazy<AlbumRepository> albumRepository;

    @Inject Lazy<IContentDetailsManager> contentDetailsManager;
    @Inject Lazy<IUserManager> userManager;

    @Inject Lazy<IEditContentManager> editContentManager;

    private ContentInfoView view;
    /**
     * Current item. Every bus handler and action reads its id, so it must be set before any of
     * them runs.
     */
    private TimelineItem timelineItem;

    /**
     * Dependencies are injected in the constructor, so the Lazy fields are set as soon as the
     * presenter exists.
     */
    public ContentInfoPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void init(TimelineItem timelineItem) {
        this.timelineItem = timelineItem;
    }

    @Override
    public void setView(@NonNull ContentInfoView view) {
        this.view = view;
    }

    @Override
    public ContentInfoView getView() {
        if (view == null) {
            throw new IllegalStateException("No view was set");
        }
        return view;
    }

    @Override
    public void onCreateView() {
        // Registering with the bus enables the @Subscribe methods below; onDestroyView must
        // unregister to stop deliveries to a view that is gone.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onPhotoSelected(TimelineItem timelineItem) {
        // The item is replaced before the request, so later results for the previous item fail the
        // id check in isForCurrentContent and are ignored.
        this.timelineItem = timelineItem;

        requestDetails("com.pelbevia.android.PREPARE_FOR_DETAILS_DISPLAY");
    }

    private void requestDetails(@ContentDetailsManager.RequestTag String requestTag) {
        DevLog.d("Request details for content id: " + timelineItem.getId());

        contentDetailsManager.get().requestDetailsFor(timelineItem, requestTag);
    }

    private boolean isForCurrentContent(PelbeviaContentEvent event) {
        // Events are matched by content id. A null event or a different id is ignored, and
        // TextUtils.equals treats two null ids as equal.
        return event != null && (TextUtils.equals(event.getContentId(), timelineItem.getId()));
    }

    @Subscribe
    public void onContentDetailsAvailable(ContentDetailsEvent event) {
        if (isForCurrentContent(event)) {
            // Only details requested for display reach the view; other requests for the same item
            // are dropped here.
            if (event.isRequestForDisplay()) {
                getView().onContentDetailsAvailable(event.getDetails());
            }
        }
    }

    @Subscribe
    public void onContentEdited(ContentDateEditedEvent event) {
        if (isForCurrentContent(event)) {
            // On success, the item's time and its date are both taken from the response's display
            // time, keeping them consistent, before the view is told.
            if (event.isChanged()) {
                DateTime displayTime = event.getResponse().getDisplayTime();
                timelineItem.setTime(displayTime.getMillis());
                timelineItem.setDate(TimeUtil.getDateFromTimestamp(displayTime.getMillis()));
                view.onDateChanged(displayTime);
            } else {
                view.onDetailsChangeFailed();
            }
        }
    }

    @Override
    public void editTitle(ContentDetails details, String title) {
        editContentManager.get().editTitle(details, title);
    }

    @Override
    public void editDate(ContentDetails details, DateTime time) {
        editContentManager.get().editDate(details, timelineItem, time);
    }

    @Override
    public void revertToOriginal() {
        // The revert runs on the io scheduler, with results delivered on the main thread. On
        // success the item is reloaded; on failure only a log line is written and the view is not
        // notified.
        contentRepository.get().revertEdit(timelineItem.getId())
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(this::reloadRevertedContent, ContentInfoPresenter::logSaveEditFailure);
    }

    private void reloadRevertedContent() throws Exception {
        // The reload runs on the io scheduler and its result is observed on the main thread, so
        // the view can be updated.
        contentRepository.get().getContentById(timelineItem.getId())
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(item -> {
                             TimelineItem reloadedItem = (TimelineItem) item;
                             // The edit status is cleared on the reloaded item before the view
                             // receives it.
                             reloadedItem.setEditStatus(null);
                             view.onEditReverted(reloadedItem);
                         });
    }

    private static void logSaveEditFailure(Throwable throwable) throws Exception {
        DevLog.i("Save edit failed");
    }

    @Override
    public List<AlbumItem> getAlbumsForTimelineItem() {
        // getAlbumIds yields a comma-separated string, so "a1,a2" is split into two ids and passed
        // to getNormalAlbums.
        String albumsIds = timelineItem.getAlbumIds();
        return albumRepository.get().getNormalAlbums(Arrays.asList(albumsIds.split(",")));
    }
}
