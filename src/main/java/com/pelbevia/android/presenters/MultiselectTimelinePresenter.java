/*
 * Drives the bulk actions of a multi-select action mode over timeline items: album, share, tag,
 * delete and date change. A menu click copies the selected ids and the ActionMode, then either
 * runs the ids through UnsyncedItemsValidator, whose answer comes back in onItemsValidated, or
 * opens a date picker or delete dialog, whose answers come back in onDateSet and
 * onDialogButtonClick. Date changes and deletes go to the edit or delete manager only when at
 * least one selected id resolves to a local item, and the local repository is updated right away;
 * bus events later report the outcome and update the local store again. Photo downloads for
 * sharing run through the content downloader, which calls back once per file and once at the end.
 * The bus is registered only between onResume and onPause, and setView and onCreateView must run
 * before any action so the view, fragment, activity and snackbar anchor exist.
 */
package com.pelbevia.android.presenters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.eventbus.AlbumCreationEvent;
import com.pelbevia.android.eventbus.AlbumOnGeneratingShareUrlEvent;
import com.pelbevia.android.eventbus.BulkContentDeleteEvent;
import com.pelbevia.android.eventbus.BulkContentEditEvent;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.pelbevia.android.feature.tagging.MultiTagPickerActivity;
import com.pelbevia.android.feature.timeline.PublicAlbumCreatorView;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.fragment.DatePickerDialogFragment;
import com.pelbevia.android.listener.ValidatedItemsListener;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.manager.interfaces.IEditContentManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.SourceStatus;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.network.ContentDownloader;
import com.pelbevia.android.network.IContentDownloader;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.pelbevia.android.rest.BulkContentDetailsResponse;
import com.pelbevia.android.rest.BulkDeleteContentParams;
import com.pelbevia.android.rest.BulkEditContentParams;
import com.pelbevia.android.rest.EditContentParams;
import com.pelbevia.android.util.TimeUtil;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.UnsyncedItemsValidator;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.greendao.query.LazyList;
import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.format.ISODateTimeFormat;

public class MultiselectTimelinePresenter implements ActionModeListener,
                                                     BaseDialogFragment.OnAlertDialogClickListener,
                                                     DatePickerDialogFragment.DatePickerListener,
                                                     ValidatedItemsListener, ContentDownloader.Downloader2Callback, IMultiselectTimelinePresenter<PublicAlbumCreatorView> {

    /**
     * Every dependency is a dagger Lazy, so each one is created on its first get() and that same
     * instance is reused afterwards.
     */
    @Inject Lazy<Bus> bus;
    @Inject Lazy<IAlbumManager> albumManager;
    @Inject Lazy<IDeleteContentManager> deleteContentManager;
    @Inject Lazy<IContentDetailsManager> contentDetailsManager;
    @Inject Lazy<IContentDownloader> contentDownloader;
    @Inject Lazy<IEditContentManager> editContentManager;
    @Inject Lazy<ContentRepository> contentRepository;
    @Inject Lazy<ITagsManager> tagsManager;
    @Inject Lazy<ISearchManager> searchManager;
    @Inject Lazy<IContentManager> contentManager;
    @Inject Lazy<IUserPreferencesManager> userPreferencesManager;
    /**
     * Each presenter keeps its own selection. Each action click replaces it with a fresh copy, and
     * later callbacks (date set, delete confirmed, download progress) read whatever the most recent
     * click stored. Bulk completion handlers read the ids captured when their request was sent.
     */
    private List<String> selectedContentIds = new ArrayList<>();
    /**
     * Copy of the selection taken when a bulk delete is handed to the delete manager;
     * onBulkDeleteComplete walks it to mark items deleted and sizes its failure message from it.
     */
    private List<String> pendingDeleteIds = new ArrayList<>();
    /**
     * Copy of the selection taken when a bulk date edit is handed to the edit manager;
     * onBulkContentEditComplete applies the event's date to these ids again.
     */
    private List<String> pendingEditIds = new ArrayList<>();
    /**
     * Set by setView; the same object is also kept as fragment, and its host as activity.
     */
    private PublicAlbumCreatorView albumCreatorView;
    private BaseFragment fragment;
    private BaseActivity activity;
    /**
     * ActionMode from the latest action click; finishActionMode ends it and does nothing while it
     * is still null.
     */
    private ActionMode actionMode;

    /**
     * Created once in observeActionModeDestroy and registered with the album manager; onDestroy
     * removes it.
     */
    private Observer destroyObserver;
    private Unbinder unbinder;
    /**
     * Kept so onSharedAlbumCreated can dismiss the generating-link message once the album result
     * arrives.
     */
    private Snackbar generatingLinkSnackbar;
    /**
     * Root view passed to onCreateView; it anchors every Snackbar and supplies the context for the
     * media-scan broadcast.
     */
    View rootView;
    /**
     * Distinct file Uris downloaded for the current action, in arrival order; cleared on each
     * action click and after allDownloadsCompleted passes them to the view.
     */
    private List<Uri> downloadedUris = new ArrayList<>();

    /**
     * Injection runs in the constructor, so all Lazy fields are set before any other method is
     * called; the real dependencies are built only when first read.
     */
    public MultiselectTimelinePresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    /**
     * The view must be a BaseFragment whose getActivity() is a BaseActivity, or the casts throw
     * ClassCastException; call it while the fragment is attached, because activity is read only
     * here.
     */
    @Override
    public void setView(@NonNull PublicAlbumCreatorView view) {
        albumCreatorView = view;
        fragment = (BaseFragment) albumCreatorView;
        activity = (BaseActivity) fragment.getActivity();
    }

    @Override
    public PublicAlbumCreatorView getView() {
        return albumCreatorView;
    }

    /**
     * Binds ButterKnife to this presenter and records the root view; onDestroyView relies on the
     * unbinder set here.
     */
    @Override
    public void onCreateView(View view) {
        unbinder = ButterKnife.bind(this, view);
        rootView = view;
    }

    /**
     * Registers for bus events and for the album manager's destroy notifications;
     * observeActionModeDestroy adds its observer only on the first resume.
     */
    @Override
    public void onResume() {
        bus.get().register(this);

        observeActionModeDestroy();
    }

    @Override
    public void onPause() {
        bus.get().unregister(this);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
    }

    /**
     * Removes the destroy observer, if it was ever added, and unregisters the downloader.
     */
    @Override
    public void onDestroy() {
        if (destroyObserver != null) {
            albumManager.get().removeDestroyActionModeObserver(destroyObserver);
        }

        contentDownloader.get().unregister();
    }

    /**
     * Sets this presenter as the downloader's callback before asking for details, so
     * onDownloadComplete and allDownloadsCompleted reach it for each file; the tag is passed
     * unchanged to every download.
     */
    @Override
    public void getBulkContentDetails(List<String> timestamps, @ContentDetailsManager.RequestTag String tag) {
        contentDownloader.get().setCallback(this);

        contentDetailsManager.get()
                             .requestDetailsFor(timestamps,
                                                response -> downloadPreparedContent(tag, response),
                                                error -> handleVolleyError(error));
    }

    /**
     * Shows the progress indicator, then queues one download per returned ContentDetails;
     * completions arrive later in onDownloadComplete.
     */
    private void downloadPreparedContent(@ContentDetailsManager.RequestTag String tag,
                                         BulkContentDetailsResponse response) {
        albumCreatorView.showPreparingPhotosProgress(true);

        for (ContentDetails details : response.getContentDetails()) {
            contentDownloader.get().requestDownload(details, tag);
        }
    }

    private static void handleVolleyError(VolleyError error) {

    }

    /**
     * Lazily creates one Observer that ends the current action mode whenever the album manager
     * notifies it; later onResume calls reuse it.
     */
    private void observeActionModeDestroy() {
        if (destroyObserver == null) {
            destroyObserver = new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    finishActionMode();
                }
            };

            albumManager.get().addDestroyActionModeObserver(destroyObserver);
        }
    }

    /**
     * Forwards creation to the host activity: TimelineActivity gets only the mode,
     * AlbumViewerActivity also gets its type, and any other host gets nothing.
     */
    @Override
    public void onActionModeCreated(ActionMode m, ActionModeType mode) {
        if (activity instanceof TimelineActivity) {
            ((TimelineActivity) activity).onActionModeCreated(m);
        } else if (activity instanceof AlbumViewerActivity) {
            ((AlbumViewerActivity) activity).onActionModeCreated(m, mode);
        }
    }

    /**
     * Same dispatch by host type as onActionModeCreated, for the end of the action mode.
     */
    @Override
    public void onActionModeDestroyed() {
        if (activity instanceof TimelineActivity) {
            ((TimelineActivity) activity).onActionModeDestroyed();
        } else if (activity instanceof AlbumViewerActivity) {
            ((AlbumViewerActivity) activity).onActionModeDestroyed();
        }
    }

    /**
     * Each click copies the selection, so later changes to the caller's list do not affect this
     * action, clears earlier download results and remembers the mode to finish later. Item ids
     * other than the five handled cases get only those three updates.
     */
    @Override
    public void onActionItemClicked(ActionMode mode, MenuItem item, List selectedIds) {
        selectedContentIds = new ArrayList<>(selectedIds);
        downloadedUris.clear();
        this.actionMode = mode;

        switch (item.getItemId()) {
            case R.id.action_album:
                validateForAlbum();
                break;
            case R.id.action_change_date:
                changeDateForToday();
                break;
            case R.id.action_delete:
                confirmDelete();
                break;
            case R.id.action_share:
                validateForShare();
                break;
            case R.id.action_tag:
                validateForTag();
                break;
        }
    }

    /**
     * The validator reports back through onItemsValidated with ALBUM_ADD, which asks the view to
     * create an album.
     */
    private void validateForAlbum() {
        UnsyncedItemsValidator validator = new UnsyncedItemsValidator(activity, this,
                                                                      UnsyncedItemsValidator.ValidationCase.ALBUM_ADD);

        validator.checkItems(selectedContentIds);
    }

    /**
     * Opens the picker preset to the current date; the chosen date arrives in onDateSet.
     */
    private void changeDateForToday() {
        showDatePicker(DateTime.now());
    }

    /**
     * The result arrives in onItemsValidated as SHARE, where withShareLink picks between a link
     * and the photo files.
     */
    private void validateForShare() {
        UnsyncedItemsValidator validator = new UnsyncedItemsValidator(activity, this,
                                                                      UnsyncedItemsValidator.ValidationCase.SHARE);

        validator.checkItems(selectedContentIds);
    }

    private void confirmDelete() {
        showDeleteDialog();
    }

    /**
     * The result arrives in onItemsValidated as TAG_CREATE and opens the multi-tag picker.
     */
    private void validateForTag() {
        UnsyncedItemsValidator validator = new UnsyncedItemsValidator(activity, this,
                                                                      UnsyncedItemsValidator.ValidationCase.TAG_CREATE);

        validator.checkItems(selectedContentIds);
    }

    /**
     * The picker takes a zero-based month, hence the minus one: 3 May 2020 is passed as 2020, 4,
     * 3, and formatTimeWithDate adds the one back. Request code 1 is what onDateSet checks, so the
     * two must match.
     */
    private void showDatePicker(DateTime dateTime) {
        DatePickerDialogFragment dialog = DatePickerDialogFragment.newInstance(dateTime.getYear(),
                                                                               dateTime.getMonthOfYear() - 1,
                                                                               dateTime.getDayOfMonth(),
                                                                               true);

        dialog.setTargetFragment(fragment, 1);
        dialog.setListener(this);
        dialog.show(activity.getSupportFragmentManager(), "com.pelbevia.android.DATE_PICKER");
    }

    /**
     * Request code 0 is what onDialogButtonClick checks for the delete confirmation.
     */
    private void showDeleteDialog() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(activity.getString(R.string.dialog_delete_multiple_content_title),
                                                                     activity.getString(R.string.dialog_delete_multiple_content_message),
                                                                     activity.getString(R.string.dialog_delete_label),
                                                                     activity.getString(R.string.dialog_cancel_label));

        dialog.setTargetFragment(fragment, 0);
        dialog.setAlertDialogClickListener(this);
        dialog.show(activity.getSupportFragmentManager(), "com.pelbevia.android.tag.DIALOG_DELETE_CONTENT");
    }

    /**
     * Calls with any other request code are ignored. Both the edit request and the local change
     * are built from the selected ids that resolve to local items; ids with no local item are
     * skipped without notice.
     */
    @Override
    public void onDateSet(int requestCode, int year, int monthOfYear, int dayOfMonth) {
        if (requestCode == 1) {
            // send update only if there were remote items ids received
            BulkEditContentParams params = buildEditParams(year, monthOfYear, dayOfMonth);

            if (params.getCount() > 0) {
                pendingEditIds = new ArrayList<>(selectedContentIds);
                editContentDates(params, year, monthOfYear, dayOfMonth);
            }

            // now change items date in local store
            ArrayList<TimelineItem> timelineItems = applyDateToItems(year, monthOfYear, dayOfMonth);

            if (timelineItems.size() > 0) {
                // save changed timestamps for local timeline
                contentRepository.get().saveContents(timelineItems).blockingAwait();
                contentManager.get().computeCachedTimeline(ContentManager.TimelineType.CACHED, true);
                Snackbar.make(rootView, R.string.msg_bulk_date_changed, Snackbar.LENGTH_LONG).show();
                finishActionMode();
            }
        }
    }

    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Builds one EditContentParams per selected id found locally, keyed by the item's own id,
     * keeping its time of day and replacing only the date; an empty selection or no local match
     * gives a count of 0, which onDateSet does not send.
     */
    private BulkEditContentParams buildEditParams(int year, int monthOfYear, int dayOfMonth) {
        List<EditContentParams> params = new ArrayList<>();

        for (String contentId : selectedContentIds) {
            TimelineItem content = contentRepository.get().getContentById(contentId).blockingGet();

            if (content != null) {
                String timeStamp = TimeUtil.getDtimeFromTimestamp(content.getTime());

                DateTime dateTime = ISODateTimeFormat.dateTime().parseDateTime(timeStamp);

                String newDt = formatTimeWithDate(dateTime, year, monthOfYear, dayOfMonth);

                // The offset ("+02:00", "-05:00", or "Z" for zero) is replaced with "+00:00". For
                // example, "2020-05-03T10:00:00.000+02:00" becomes "2020-05-03T10:00:00.000+00:00",
                // so the wall-clock time is kept and labeled UTC.
                String isoDtFormat = newDt.replaceFirst("(Z|[+-]\\d\\d:\\d\\d)$", "") + "+00:00";

                params.add(new EditContentParams(content.getId()).withDisplayTime(isoDtFormat));
            }
        }

        return new BulkEditContentParams().withItems(params);
    }

    /**
     * Changes the found items in place, setting the millisecond time and the derived date from the
     * same re-parsed value, and returns them; nothing is saved here.
     */
    private ArrayList<TimelineItem> applyDateToItems(int year, int monthOfYear, int dayOfMonth) {
        ArrayList<TimelineItem> items = new ArrayList<>();

        for (String contentId : selectedContentIds) {
            TimelineItem content = contentRepository.get().getContentById(contentId).blockingGet();

            if (content != null) {
                String timeStamp = TimeUtil.getDtimeFromTimestamp(content.getTime());

                DateTime dateTime = ISODateTimeFormat.dateTime().parseDateTime(timeStamp);

                String newDt = formatTimeWithDate(dateTime, year, monthOfYear, dayOfMonth);

                DateTime set = ISODateTimeFormat.dateTime().parseDateTime(newDt);

                content.setTime(set.getMillis());
                content.setDate(TimeUtil.getDateFromTimestamp(set.getMillis()));

                items.add(content);
            }
        }

        return items;
    }

    /**
     * Replaces only year, month and day, keeping the time of day and zone of dateTime, and returns
     * the ISO-8601 string. monthOfYear is zero-based as from the picker: a 10:00 time with 2021,
     * 0, 15 gives 15 January 2021 at 10:00.
     */
    private String formatTimeWithDate(DateTime dateTime, int year, int monthOfYear, int dayOfMonth) {
        MutableDateTime mutableDt = dateTime.toMutableDateTime();

        mutableDt.setDate(year, monthOfYear + 1, dayOfMonth);

        return mutableDt.toString();
    }

    /**
     * Local ids for the selection as a set; the HashSet drops duplicates and ids with no local
     * item are left out.
     */
    private Set<String> collectItemIds() {
        Set<String> ids = new HashSet<>();

        for (String contentId : selectedContentIds) {
            TimelineItem content = contentRepository.get().getContentById(contentId).blockingGet();

            if (content != null) {
                ids.add(content.getId());
            }
        }

        return ids;
    }

    /**
     * Same lookup as collectItemIds but as a list for the delete request, so duplicates are kept;
     * a count of 0 means no request is made.
     */
    private BulkDeleteContentParams buildDeleteParams() {
        List<String> params = new ArrayList<>();

        for (String contentId : selectedContentIds) {
            TimelineItem content = contentRepository.get().getContentById(contentId).blockingGet();

            if (content != null) {
                params.add(content.getId());
            }
        }

        return new BulkDeleteContentParams().withContentIds(params);
    }

    private void editContentDates(BulkEditContentParams params, int year, int monthOfYear, int dayOfMonth) {
        editContentManager.get().edit(params, year, monthOfYear, dayOfMonth);
    }

    private void deleteContents(BulkDeleteContentParams params) {
        deleteContentManager.get().deleteContent(params);
    }

    private void showShareLinkFailure() {
        Toaster.longToast(activity, R.string.msg_share_link_generation_failure);
    }

    /**
     * Only the positive button of the dialog opened with request code 0 acts; cancel and other
     * codes do nothing.
     */
    @Override
    public void onDialogButtonClick(int requestCode, int which, String tag) {
        if (requestCode == 0 && which == DialogInterface.BUTTON_POSITIVE) {
            // send update only if there were remote items ids received
            BulkDeleteContentParams params = buildDeleteParams();
            if (params.getCount() > 0) {
                pendingDeleteIds = new ArrayList<>(selectedContentIds);
                deleteContents(params);
            }

            // remove items physically from local store
            Set<String> contentIds = collectItemIds();

            // The search manager receives the raw selected ids, not the resolved local ids used
            // below.
            if (searchManager.get().currentFilter() != null) {
                // in case search results are visible - preview items should be deleted also
                searchManager.get().contentIdsRemoved(selectedContentIds);

                finishActionMode();
            }

            if (contentIds.size() > 0) {
                // A null result from the blocking delete counts as success; any other value shows
                // the failure message.
                if (contentRepository.get().deleteByContentIds(contentIds).blockingGet() == null) {
                    Snackbar.make(rootView, R.string.msg_bulk_deleted, Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(rootView, R.string.msg_delete_failed, Snackbar.LENGTH_LONG).show();
                }

                // The cached timeline is rebuilt after the local delete whichever message was
                // shown.
                contentManager.get().computeCachedTimeline(ContentManager.TimelineType.CACHED, true);

                finishActionMode();
            }
        }
    }

    /**
     * Receives only the ids that passed validation for the given case; ALBUM_ADD and SHARE hand
     * them to the view, while TAG_CREATE loads the items and opens the tag picker.
     */
    @Override
    public void onItemsValidated(ArrayList<String> validatedIds,
                                 UnsyncedItemsValidator.ValidationCase forActionType,
                                 boolean withShareLink) {

        switch (forActionType) {
            case ALBUM_ADD:
                albumCreatorView.createAlbumClicked(validatedIds);
                break;

            case SHARE:
                if (withShareLink) {
                    albumCreatorView.shareWithLink(validatedIds);
                } else {
                    albumCreatorView.sharePhotoFiles(validatedIds);
                }
                break;

            case TAG_CREATE:
                // Loads the items synchronously and copies the lazily loaded result into an
                // ArrayList, the type the tag picker's navigate takes.
                LazyList<TimelineItem> result = contentRepository.get().getContentsByIds(validatedIds).blockingGet();

                ArrayList<TimelineItem> items = new ArrayList<>();
                items.addAll(result);

                MultiTagPickerActivity.Companion.navigate(activity, items);

                break;
        }
    }

    /**
     * Shows a long Snackbar while a public share link is generated; keeping the reference lets
     * onSharedAlbumCreated dismiss it early.
     */
    @Subscribe
    public void onAlbumPublicShareUrlRequested(AlbumOnGeneratingShareUrlEvent event) {
        generatingLinkSnackbar = Snackbar.make(rootView,
                                               R.string.msg_generating_link,
                                               Snackbar.LENGTH_LONG);

        generatingLinkSnackbar.show();
    }

    /**
     * Three outcomes: a shared album with a non-empty URL opens the share sheet and ends the
     * action mode; a shared album with an empty or null URL, or any error, shows the failure
     * toast; a successful album that is not shared only dismisses the message.
     */
    @Subscribe
    public void onSharedAlbumCreated(AlbumCreationEvent event) {
        if (generatingLinkSnackbar != null && generatingLinkSnackbar.isShown()) {
            generatingLinkSnackbar.dismiss();
        }

        if (event.getError() == null && event.isSharedAlbum()) {
            String url = event.getAlbum().getSharedUrl();

            if (!TextUtils.isEmpty(url)) {
                albumCreatorView.showShareLinkSheet(url);

                finishActionMode();
            } else {
                showShareLinkFailure();
            }
        } else if (event.getError() != null) {
            showShareLinkFailure();
        }
    }

    /**
     * On success each pending item found locally is marked deleted with a blocking call, then the
     * timeline is recomputed; on failure only a toast is shown.
     */
    @Subscribe
    public void onBulkDeleteComplete(BulkContentDeleteEvent event) {
        if (event.getError() == null) {
            Snackbar.make(rootView, R.string.msg_bulk_deleted, Snackbar.LENGTH_LONG).show();
            finishActionMode();

            // mark local items for deletion

            for (String contentId : pendingDeleteIds) {
                TimelineItem content = contentRepository.get().getContentById(contentId).blockingGet();

                if (content != null) {
                    content.getStatus();
                    SourceStatus pendingStatus = SourceStatus.PENDING;
                    contentRepository.get().markItemDeleted(content.getId()).blockingAwait();
                }
            }

            contentManager.get().computeCachedTimeline(ContentManager.TimelineType.CACHED, true);
        } else {
            // The count comes from the selection captured when the delete was sent.
            String photosLabel = activity.getResources().getQuantityString(R.plurals.photos, pendingDeleteIds.size());

            // Example: with three pending ids the plural form for 3 is formatted into
            // msg_delete_failed by String.format.
            Toaster.longToast(activity, String.format(activity.getString(R.string.msg_delete_failed), photosLabel));
        }
    }

    /**
     * On success the event's date is applied again to each pending item found locally, keeping
     * each item's time of day, then saved and the timeline recomputed; formatTimeWithDate treats
     * event.getMonthOfYear() as zero-based. On failure only a toast is shown and local items keep
     * the date onDateSet already stored.
     */
    @Subscribe
    public void onBulkContentEditComplete(BulkContentEditEvent event) {
        if (event.getError() == null) {
            Snackbar.make(rootView, R.string.msg_bulk_date_changed, Snackbar.LENGTH_LONG).show();
            finishActionMode();

            // change timestamps for modified content in local timeline

            ArrayList<TimelineItem> items = new ArrayList<>();

            for (String contentId : pendingEditIds) {
                TimelineItem content = contentRepository.get().getContentById(contentId).blockingGet();

                if (content != null) {
                    String timeStamp = TimeUtil.getDtimeFromTimestamp(content.getTime());

                    DateTime dateTime = ISODateTimeFormat.dateTime().parseDateTime(timeStamp);

                    String newDt = formatTimeWithDate(dateTime,
                                                      event.getYear(),
                                                      event.getMonthOfYear(),
                                                      event.getDayOfMonth());

                    DateTime set = ISODateTimeFormat.dateTime().parseDateTime(newDt);

                    content.setTime(set.getMillis());
                    content.setDate(TimeUtil.getDateFromTimestamp(set.getMillis()));

                    items.add(content);
                }
            }

            // Skips the save when no pending id resolved, but the timeline is recomputed either
            // way.
            if (items.size() > 0) {
                contentRepository.get().saveContents(items).blockingAwait();
            }

            contentManager.get().computeCachedTimeline(ContentManager.TimelineType.CACHED, true);
        } else {
            Toaster.longToast(activity, R.string.msg_bulk_date_edit_failed);
        }
    }

    /**
     * Ignores calls with a null tag or uri and any uri already counted, so a repeated completion
     * does not raise the progress twice.
     */
    @Override
    public void onDownloadComplete(ContentDetails content, String tag, Uri uri, String
      filename) {
        if (tag == null || uri == null) return;

        if (!downloadedUris.contains(uri)) {
            downloadedUris.add(uri);

            if (rootView != null) {
                // The media scanner broadcast asks Android to index the downloaded file so other
                // apps can see it.
                Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                rootView.getContext().sendBroadcast(mediaScannerIntent);
            }

            // Progress is the share of selected ids downloaded so far: 3 distinct uris for 4
            // selected ids gives 75.0, passed on as 75.
            float progress = (float) downloadedUris.size() / selectedContentIds.size() * 100;
            albumCreatorView.updatePreparingPhotosProgress((int) progress);
        }
    }

    /**
     * Hides the progress, hands the collected uris to the view, then empties the list for the next
     * batch.
     */
    @Override
    public void allDownloadsCompleted() {
        albumCreatorView.showPreparingPhotosProgress(false);

        albumCreatorView.onPhotosUrisAvailable((ArrayList<Uri>) downloadedUris);

        downloadedUris.clear();
    }
}
