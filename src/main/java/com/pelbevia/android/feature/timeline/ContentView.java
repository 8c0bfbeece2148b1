/*
 * Lists the operations the content presenter calls to update the screen of one item: showing
 * media, handing off to share, print and edit, dialogs, progress indicators and toasts. Tag
 * parameters carry the request tag of the flow in progress, and the constants at the end name the
 * dialogs.
 */
package com.pelbevia.android.feature.timeline;

import android.net.Uri;

import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.feature.base.BaseView;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.model.TimelineItem;

public interface ContentView extends BaseView {
    void onTimelineItemDeleted(TimelineItem timelineItem);

    /**
     * ContentPresenter passes 0 for width and height when no encoding supplied a size.
     */
    void displayContent(final Uri contentUri, final boolean autoStart, final int width, final int height);

    void shareVideoContent(String mimeType, Uri contentUri);

    void shareImageContent(String mimeType, Uri contentUri);

    void printContent(ContentDetails contentDetails, Uri contentUri);

    void handleMissingStoragePermission(@ContentDetailsManager.RequestTag String tag);

    void prepareDownload(ContentDetails contentDetails, String tag);

    void showDeleteDialog(String title, String text, String confirmLabel, String cancelLabel);

    void showDeletingProgress(boolean show);

    /**
     * Called with true when a download starts and with false, under the same tag, when it ends or
     * fails.
     */
    void showDownloadingProgress(boolean show, @ContentDetailsManager.RequestTag String tag);

    void showPhotoDetailsScreen(TimelineItem timelineItem, ContentDetails details);

    void showPhotoTagsScreen(TimelineItem timelineItem, ContentDetails details);

    void showTimelineItemDeleted(TimelineItem item);

    void showToast(String message);

    void showLongToast(String message);

    void showCannotEditDueSize();

    void reloadWithItem(TimelineItem item);

    void launchEditorForContent(final String path, final ContentDetails contentDetails);

    void timelineItemRefreshed();

    void editProcessingChanged();

    void dismissDialog(final String tag);

    String TAG_DIALOG_DELETE_CONTENT = "com.pelbevia.android.tag.DIALOG_DELETE_CONTENT";
    /**
     * The presenter dismisses this dialog once the result of an album removal arrives.
     */
    String TAG_DIALOG_DELETING = "com.pelbevia.android.tag.DIALOG_DELETING";
    String TAG_DIALOG_DOWNLOADING_IMAGE = "com.pelbevia.android.tag.DIALOG_DOWNLOADING";
}
