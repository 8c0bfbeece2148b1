/*
 * Drives the screen for one timeline item. It reads the item from the fragment arguments, shows it
 * and asks for its details. It then turns user actions into detail requests, downloads, album
 * removals or deletions, and their results come back as Otto bus events or downloader callbacks. A
 * request tag string goes with each flow so that the handler for the result knows the next step;
 * for example, the share tag makes onDownloadComplete share the downloaded uri. onCreateView must
 * run first, because it sets the item and registers this presenter on the bus.
 */
package com.pelbevia.android.feature.timeline;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pelbevia.android.R;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.data.model.EditedImage;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.eventbus.AlbumEditEvent;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.ContentDeletionEvent;
import com.pelbevia.android.eventbus.ContentDetailsEvent;
import com.pelbevia.android.eventbus.EditProcessingChangedEvent;
import com.pelbevia.android.feature.common.permission.PermissionsChecker;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.model.ContentType;
import com.pelbevia.android.model.EditAlbumAction;
import com.pelbevia.android.model.EditStatus;
import com.pelbevia.android.model.HLSEncoding;
import com.pelbevia.android.model.Mp4Encoding;
import com.pelbevia.android.model.SourceStatus;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.network.ContentDownloader;
import com.pelbevia.android.network.IContentDownloader;
import com.pelbevia.android.rest.BulkContentDetailsResponse;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.media.MediaUtils;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import ly.img.android.sdk.models.state.manager.SettingsList;

public class ContentPresenter implements IContentPresenter<ContentView>, ContentDownloader.Downloader2Callback {

    private final Context context;
    private final IDeleteContentManager deleteContentManager;
    private final IContentDetailsManager contentDetailsManager;
    private final TrackerManager trackerManager;
    private final IContentDownloader contentDownloader;
    private final ContentRepository contentRepository;
    private final IEditProcessingManager editProcessingManager;
    private final EditAlbumInteractor editAlbumInteractor;
    /**
     * The item shown by this presenter, read from the arguments in onCreateView. Every id check
     * and every request uses it, so it must be set before any other call.
     */
    private TimelineItem timelineItem;
    /**
     * The uri last given to the view, set by showCurrentContent or displayEncodedContent. Local
     * share and local print pass it on unchanged.
     */
    private Uri contentUri;
    private String albumId;
    /**
     * Null until the first details event for this item arrives. prepareDeletion, local sharing and
     * local printing all read it.
     */
    private ContentDetails contentDetails;
    private ContentView view;
    /**
     * Read from the arguments with false as the default, and passed to each displayContent call.
     */
    private boolean autoStart;
    /**
     * showInfo sets this flag and addTag clears it, so at most one of the two awaiting flags is
     * true. It is also cleared when the display details event arrives, so only an info request
     * from this presenter opens the details screen.
     */
    private boolean awaitingInfoDisplay = false;
    private boolean awaitingTagsDisplay = false;
    /**
     * Set when deletion is asked for before the details are known. The next details event for this
     * item clears it and runs prepareDeletion again.
     */
    private boolean pendingDeletion = false;
    /**
     * Set while this presenter waits for the result of its own album removal.
     */
    private boolean awaitingAlbumRemoval = false;

    public ContentPresenter(final Context context,
                            final IContentDetailsManager contentDetailsManager,
                            final IDeleteContentManager deleteContentManager,
                            final TrackerManager trackerManager,
                            final IContentDownloader contentDownloader,
                            final ContentRepository contentRepository,
                            final IEditProcessingManager editProcessingManager,
                            final EditAlbumInteractor editAlbumInteractor) {
        this.context = context;
        this.contentDetailsManager = contentDetailsManager;
        this.deleteContentManager = deleteContentManager;
        this.trackerManager = trackerManager;
        this.contentDownloader = contentDownloader;
        this.contentRepository = contentRepository;
        this.editProcessingManager = editProcessingManager;
        this.editAlbumInteractor = editAlbumInteractor;
    }

    @Override
    public void setView(@NonNull final ContentView view) {
        this.view = view;
    }

    @Override
    public ContentView getView() {
        return view;
    }

    @Override
    public void setAlbumId(final String albumId) {
        this.albumId = albumId;
    }

    @Override
    public void onCreateView(final Bundle arguments) {
        // Registration comes before the details request so that the ContentDetailsEvent answering
        // it reaches onContentDetailsAvailable.
        BusProvider.getInstance().register(this);
        timelineItem = arguments.getParcelable("com.pelbevia.android.ARG_TIMELINE_ITEM");
        autoStart = arguments.getBoolean("com.pelbevia.android.ARG_AUTO_START", false);
        this.contentDownloader.setCallback(this);

        // A video whose status is not OK is shown at once from the item's own URL. The details are
        // null here, so both encoding lookups fail and width and height stay 0. A video with OK
        // status waits for the details event. Every other type is shown at once.
        if(timelineItem.getType() == ContentType.VIDEO) {
            if (timelineItem.getStatus() != SourceStatus.OK) {
                displayEncodedContent(autoStart, null);
            }
        } else {
            showCurrentContent();
        }
        refreshDetails("com.pelbevia.android.REQUEST_DETAILS");
    }

    private void showCurrentContent() {
        int width = Util.getScreenWidth(context);
        int height = Util.getScreenHeight(context);

        // The image uri is chosen to fit the screen width that was just measured.
        contentUri = MediaUtils.getFinalImageUri(context, timelineItem, width);

        timelineItem.isCloudContent();

        view.displayContent(contentUri, autoStart, width, height);
    }

    private boolean hasAlbum() {
        return albumId != null;
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void showInfo() {
        awaitingInfoDisplay = true;
        awaitingTagsDisplay = false;
        refreshDetails("com.pelbevia.android.PREPARE_FOR_DETAILS_DISPLAY");
    }

    private void refreshDetails(@ContentDetailsManager.RequestTag String operationTag) {
        contentDetailsManager.requestFreshDetailsFor(timelineItem, operationTag);
    }

    /**
     * TextUtils.equals treats two nulls as equal, and a null compared with a non-null id as
     * different.
     */
    private boolean isCurrentItem(final String contentId) {
        return TextUtils.equals(contentId, timelineItem.getId());
    }

    @Override
    public void prepareShare() {
        // Local content is shared straight away from the cached details and uri. Cloud content is
        // downloaded first, and sharing resumes in onDownloadComplete under the share tag.
        if (!timelineItem.isCloudContent()) {
            shareContent(contentDetails, contentUri);
        } else {
            prepareContentDownload("com.pelbevia.android.PREPARE_FOR_DETAILS_SHARE");
        }
    }

    /**
     * Returns without sharing while the details are still null. Content that is neither a video
     * nor an image is not shared either.
     */
    private void shareContent(final ContentDetails contentDetails, final Uri contentUri) {
        if (contentDetails == null) {
            return;
        }
        if (contentDetails.isVideo()) {
            view.shareVideoContent(MediaUtils.getMimeType(contentDetails), contentUri);
        } else if (contentDetails.isImage()) {
            view.shareImageContent(MediaUtils.getMimeType(contentDetails), contentUri);
        }
    }

    @Override
    public void preparePrint() {
        if (!timelineItem.isCloudContent()) {
            view.printContent(contentDetails, contentUri);
        } else {
            prepareContentDownload("com.pelbevia.android.PREPARE_FOR_PRINT");
        }
    }

    @Override
    public void prepareEdit() {
        prepareContentDownload("com.pelbevia.android.REQUEST_DETAILS_FOR_EDIT");
    }

    @Override
    public void prepareContentDownload(@ContentDetailsManager.RequestTag String displayType) {
        // Without write storage permission nothing is requested. The tag goes back to the view
        // instead.
        if (PermissionsChecker.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            contentDetailsManager.requestDetailsFor(Collections.singletonList(timelineItem.getId()),
                    jsonResponse -> ContentPresenter.this.handleDetailsResponse(displayType, jsonResponse),
                    ContentPresenter::logDetailsFetchError);
        } else {
            view.handleMissingStoragePermission(displayType);
        }
    }

    private void handleDetailsResponse(final @ContentDetailsManager.RequestTag String displayType,
                                       final BulkContentDetailsResponse jsonResponse) {
        // A null or empty list is ignored without telling the view.
        if (jsonResponse.getContentDetails() == null || jsonResponse.getContentDetails().isEmpty()) {
            return;
        }

        // Only the first entry is used, because the request carried the single id of this item.
        ContentDetails contentDetails = jsonResponse.getContentDetails().get(0);

        // Unknown or too large megapixel counts cannot be edited
        if ((contentDetails.getMegapixel() == null
                || contentDetails.getMegapixel() > 32)
                && displayType == "com.pelbevia.android.REQUEST_DETAILS_FOR_EDIT") {
            view.showCannotEditDueSize();
        } else {
            view.prepareDownload(contentDetails, displayType);
        }
    }

    /**
     * A failure is only logged. The view is not told.
     */
    private static void logDetailsFetchError(VolleyError volleyError) {
        DevLog.d("Content Detail failed to fetch");
    }

    @Override
    public void downloadContent(ContentDetails item, @ContentDetailsManager.RequestTag String downloadTag) {
        if (item == null) {
            return;
        }
        // A video without encoding data has nothing to download, so it is skipped before any
        // progress is shown.
        if(item.isVideo() && item.getEncodings() == null) {
            return;
        }
        // The progress shown here, keyed by the tag, is hidden again in onDownloadComplete.
        view.showDownloadingProgress(true, downloadTag);
        contentDownloader.requestDownload(item, downloadTag);
    }

    @Override
    public void onPrintShopClicked() {
        trackerManager.trackDetailViewPrintShopClick();
    }

    @Override
    public void prepareDeletion() {
        String confirmationTitle;
        String confirmationText;
        String confirmLabel;

        // Removing an item from an album needs no content details. Deleting it needs them to
        // choose between the image and video wording.
        if (hasAlbum()) {
            confirmationTitle = context.getString(R.string.dialog_delete_content_album_title);
            confirmationText = context.getString(R.string.dialog_delete_single_content_album_message);
            confirmLabel = context.getString(R.string.dialog_remove_label);
        } else {
            // No dialog yet: onContentDetailsAvailable calls this method again once the details
            // arrive.
            if (contentDetails == null) {
                pendingDeletion = true;
                return;
            }
            confirmLabel = context.getString(R.string.dialog_delete_label);
            if (contentDetails.isImage()) {
                confirmationTitle = context.getString(R.string.dialog_delete_content_title);
                confirmationText = context.getString(R.string.dialog_delete_content_message);
            } else {
                confirmationTitle = context.getString(R.string.dialog_delete_video_title);
                confirmationText = context.getString(R.string.dialog_delete_video_message);
            }
        }

        String cancelLabel = context.getString(R.string.dialog_cancel_label);
        view.showDeleteDialog(confirmationTitle, confirmationText, confirmLabel, cancelLabel);
    }

    private void removeItemFromAlbum() {
        ArrayList<String> idsToRemove = new ArrayList<>();
        idsToRemove.add(timelineItem.getId());
        // The flag is set before execute so that the AlbumEditEvent for this removal is recognised
        // in onEditAlbumResult.
        awaitingAlbumRemoval = true;
        editAlbumInteractor.execute(new BaseCompletableSubscriber(), new EditAlbumInteractor.Action.RemoveItems(albumId, idsToRemove));
    }

    private void handleAlbumItemRemoved(final AlbumEditEvent event) {
        // The deleting dialog is closed on both success and failure.
        view.dismissDialog(ContentView.TAG_DIALOG_DELETING);
        if (event.getError() == null) {
            view.showTimelineItemDeleted(timelineItem);
        } else {
            view.showLongToast(context.getString(R.string.remove_from_album_failed_message));
        }
    }

    @Subscribe
    public void onEditProcessingEvent(EditProcessingChangedEvent event) {
        // Forwarded for every event, whichever item it concerns.
        view.editProcessingChanged();
    }

    @Override
    public void addTag() {
        awaitingInfoDisplay = false;
        awaitingTagsDisplay = true;
        refreshDetails("com.pelbevia.android.PREPARE_FOR_TAGS_DOWNLOAD");
    }

    @Subscribe
    public void onContentDeletionComplete(final ContentDeletionEvent event) {
        // Otto posts each event to every registered subscriber, so only the event for this
        // presenter's item is handled.
        if (isCurrentItem(event.getContentId())) {
            view.showDeletingProgress(false);
            if (event.isDeleted()) {
                view.showTimelineItemDeleted(timelineItem);
            } else {
                final String deleteFailedMessage = context.getString(R.string.msg_delete_failed);
                // The failure text is filled with the quantity string of the photos plural for a
                // count of 1.
                view.showToast(String.format(deleteFailedMessage,
                        context.getResources().getQuantityString(R.plurals.photos, 1)));
            }
        }
    }

    @Nullable
    private String getDownloadResultMessage(final boolean downloadSuccessful) {
        // Picks the text from the result and the item type. For example, a failed image download
        // gives msg_photo_download_failed, and any other type with a successful download gives
        // msg_video_downloaded.
        return downloadSuccessful
                ? timelineItem.getType() == ContentType.IMAGE
                    ? context.getString(R.string.msg_photo_downloaded)
                    : context.getString(R.string.msg_video_downloaded)
                : timelineItem.getType() == ContentType.IMAGE
                    ? context.getString(R.string.msg_photo_download_failed)
                    : context.getString(R.string.video_download_error_message);
    }

    @Subscribe
    public void onEditAlbumResult(final AlbumEditEvent event) {
        // Album edit events of other kinds, or not asked for by this presenter, are ignored.
        if (awaitingAlbumRemoval && event.getAction() == EditAlbumAction.REMOVE_ITEMS) {
            awaitingAlbumRemoval = false;
            handleAlbumItemRemoved(event);
        }
    }

    @Subscribe
    public void onContentDetailsAvailable(final ContentDetailsEvent event) {
        if (isCurrentItem(event.getContentId())) {
            // The details are cached before the pending deletion is replayed, because
            // prepareDeletion needs them to pick its text.
            contentDetails = event.getDetails();
            if (pendingDeletion) {
                pendingDeletion = false;
                prepareDeletion();
            }
            if (event.isRequestForDisplay()) {
                if (awaitingInfoDisplay) {
                    awaitingInfoDisplay = false;
                    view.showPhotoDetailsScreen(timelineItem, contentDetails);
                } // else, we have been awaiting content details for a different reason
            } else if (event.isRequestForTags()) {
                if (awaitingTagsDisplay) {
                    awaitingTagsDisplay = false;
                    view.showPhotoTagsScreen(timelineItem, contentDetails);
                } // else, we have been requested content details for a reason other than display
            } else if (event.isRequestForDownload()) {
                view.prepareDownload(contentDetails, event.getTag());
            } else if (event.isGenericRequest()) {
                // Only videos need the details here, to switch from the item URL to an encoding
                // URL with its size.
                if (timelineItem.getType() == ContentType.VIDEO) {
                    displayEncodedContent(autoStart, contentDetails);
                }
            }
        }
    }

        private void displayEncodedContent(final boolean autoStart,
                                           final ContentDetails contentDetails) {

            // The item's URL is the default. A null contentDetails, or one without HLS data,
            // throws NullPointerException and moves on to MP4. If that also fails, the item URL is
            // kept with width and height 0.
            contentUri = Uri.parse(timelineItem.getUrl());
            int width = 0;
            int height = 0;

            // Prefer the HLS encoding, fall back to MP4
            try {
                HLSEncoding hls = contentDetails.getEncodings().getHls();
                contentUri = Uri.parse(hls.getHlsUrl());
                height = hls.getImageHeight();
                width = hls.getImageWidth();
            } catch (NullPointerException ex) {
                try {
                    Mp4Encoding mp4 = contentDetails.getEncodings().getMp4();
                    contentUri = Uri.parse(mp4.getUrl());
                    height = mp4.getImageHeight();
                    width = mp4.getImageWidth();
                } catch (NullPointerException mp4Ex) {
                    DevLog.i("Content details not providing any encoding info");
                }
            }

            if (contentUri != null) {
                view.displayContent(contentUri, autoStart, width, height);
            }
        }

    @Override
    public void deleteConfirmed() {
        if (timelineItem.getStatus().equals("l")) {
            view.onTimelineItemDeleted(timelineItem);
        } else {
            view.showDeletingProgress(true);
            // An album removal reports back through AlbumEditEvent. A full deletion reports back
            // through ContentDeletionEvent, which is matched by content id.
            if (!hasAlbum()) {
                deleteContentManager.deleteContent(timelineItem.getId());
            } else {
                removeItemFromAlbum();
            }
        }
    }

    @Override
    public void onDownloadComplete(ContentDetails contentDetails, String path, Uri uri, @ContentDetailsManager.RequestTag String requestTag) {
        // Both path and uri must be non-null for a download to count as successful.
        if (path != null && uri != null) {
            //Need to make sure item is still in view
            if (isCurrentItem(contentDetails.getContentId())) {
                // A tag that matches none of the branches below only hides the progress.
                view.showDownloadingProgress(false, requestTag);
                if (TextUtils.equals("com.pelbevia.android.PREPARE_FOR_DOWNLOAD", requestTag)
                        || TextUtils.equals("com.pelbevia.android.PREPARE_FOR_DOWNLOAD_ORIGINAL", requestTag)) {
                    view.showLongToast(getDownloadResultMessage(true));
                } else if (TextUtils.equals("com.pelbevia.android.PREPARE_FOR_DETAILS_SHARE", requestTag)) {
                    trackerManager.trackPhotoShare();
                    shareContent(contentDetails, uri);
                } else if (TextUtils.equals("com.pelbevia.android.PREPARE_FOR_PRINT", requestTag)) {
                    view.printContent(contentDetails, uri);
                } else if (TextUtils.equals("com.pelbevia.android.REQUEST_DETAILS_FOR_EDIT", requestTag)) {
                    view.launchEditorForContent(path, contentDetails);
                }
            }

        } else {
            // On failure the progress is hidden and a general error is shown, whichever item the
            // download belonged to.
            Toaster.toast(context, R.string.general_error);
            view.showDownloadingProgress(false, requestTag);
        }
    }

    @Override
    public void allDownloadsCompleted() {
        //Intentionally blank
    }

    @Override
    public void saveEdit(SettingsList imageEditorState, EditedImage image) {
        // The save runs on the io scheduler and both results are handled on the main thread. The
        // success path and the error path each reload the item from the repository.
        contentRepository.saveEdit(timelineItem.getId(), imageEditorState, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::reloadItem, this::onSaveEditError);
    }

    private void reloadItem() throws Exception {
        TimelineItem updated = contentRepository.getContentById(timelineItem.getId()).blockingGet();
        view.reloadWithItem(updated);
    }

    private void onSaveEditError(Throwable throwable) throws Exception {
        // The processing mark for this item is cleared first, so the reloaded item is not shown as
        // still processing.
        editProcessingManager.removeItemIsProcessing(timelineItem.getId());
        Toaster.toast(context, R.string.general_error);
        TimelineItem updated = contentRepository.getContentById(timelineItem.getId()).blockingGet();
        view.reloadWithItem(updated);
    }

    @Override
    public void setEditStatus(EditStatus status) {
        timelineItem.setEditStatus(status);
        // Blocks until the status is stored, so the view refreshes only after the save.
        contentRepository.saveContent(timelineItem).blockingAwait();
        view.timelineItemRefreshed();
    }

}
