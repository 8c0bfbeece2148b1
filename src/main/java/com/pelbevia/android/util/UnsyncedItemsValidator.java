/*
 * Checks that a list of content ids all resolve in the content repository before an action such as
 * sharing or album editing goes ahead. checkItems looks up each id, keeps the ones that are found
 * and notes whether any of them is a video. If all are found, the listener is called at once; if
 * none are found, a one-button notice is shown; otherwise a two-button dialog asks whether to
 * continue. Only a positive click on that two-button dialog then calls the listener, using the
 * list and video flag stored by the last checkItems call.
 */
package com.pelbevia.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.listener.ValidatedItemsListener;
import com.pelbevia.android.model.ContentType;
import com.pelbevia.android.model.TimelineItem;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UnsyncedItemsValidator implements BaseDialogFragment.OnAlertDialogClickListener {
    /**
     * Chooses the dialog texts; the unsynced dialog separates SHARE from all other cases.
     */
    public enum ValidationCase {SHARE, ALBUM_ADD, ALBUM_CREATE, TAG_CREATE}

    /**
     * The request codes let onDialogButtonClick tell the two dialogs apart, since this object
     * listens to both.
     */
    private final int twoButtonRequestCode = 0;
    private final int oneButtonRequestCode = 1;
    private Activity activity;
    /**
     * Not read: both dialogs take the activity's fragment manager.
     */
    private BaseFragment fragment;
    private ValidatedItemsListener listener;
    private ValidationCase validationCase;
    /**
     * Holds the ids that resolved in the last checkItems call, kept so a later dialog click can
     * pass them to the listener.
     */
    private ArrayList<String> validatedItems;
    private boolean hasVideo;


    /**
     * Lazy defers creating the repository until its first get; the field is filled by the members
     * injector during the constructor's inject call.
     */
    @Inject
    Lazy<ContentRepository> contentRepository;

    public UnsyncedItemsValidator(Activity activity, ValidatedItemsListener listener, ValidationCase validationCase) {
        // Injection runs first so that contentRepository is set before checkItems uses it.
        PelbeviaApplication.appComponent().inject(this);
        this.activity = activity;
        this.listener = listener;
        this.validationCase = validationCase;
        hasVideo = false;
    }

    public void checkItems(List<String> itemIds) {
        List<TimelineItem> unsyncedItems = new ArrayList<>();
        validatedItems = new ArrayList<>();
        int videoCount = 0;

        for (String i : itemIds) {
            // Each id blocks the calling thread until the repository answers, so n ids mean n
            // sequential lookups.
            TimelineItem item = contentRepository.get().getContentById(i).blockingGet();

            if (item != null) {
                validatedItems.add(i);
                if (item.getType() == ContentType.VIDEO) videoCount++;

            }
        }

        hasVideo = videoCount > 0;

        // With 3 ids and 3 found, the listener is called directly; with 0 found, the unavailable
        // dialog is shown; with 2 found, the unsynced dialog is shown. An empty id list gives 0 ==
        // 0 and goes straight to the listener with an empty list.
        if (validatedItems.size() == itemIds.size())
            listener.onItemsValidated(validatedItems, validationCase, hasVideo);
        else if (validatedItems.isEmpty()) showUnavailableDialog();
        else showUnsyncedDialog();
    }

    private void showUnavailableDialog() {
        String title = null;
        String message = null;
        switch (validationCase) {
            case SHARE:
                title = activity.getString(R.string.album_share_unavailable_dialog_title);
                message = activity.getString(R.string.album_share_unavailable_dialog_message);
                break;
            case ALBUM_ADD:
                title = activity.getString(R.string.album_cannot_add_dialog_title);
                message = activity.getString(R.string.album_cannot_add_dialog_message);
                break;
            case ALBUM_CREATE:
                title = activity.getString(R.string.album_cannot_create_dialog_title);
                message = activity.getString(R.string.album_cannot_create_dialog_message);
                break;
        }
        AlertDialogFragment dialog = AlertDialogFragment.newOneButtonInstance(title, message, activity.getString(R.string.dialog_ok_label), oneButtonRequestCode);
        dialog.setAlertDialogClickListener(this);
        // The cast requires the activity to be a FragmentActivity; any other activity throws
        // ClassCastException here.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    private void showUnsyncedDialog() {
        String title = activity.getString(R.string.album_unsynced_dialog_title);
        String message = null;
        switch (validationCase) {
            case SHARE:
                message = activity.getString(R.string.album_share_unsynced_dialog_message);
                break;
            default:
                message = activity.getString(R.string.album_create_unsynced_dialog_message);
                break;
        }

        AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, message, activity.getString(R.string.dialog_ok_label), activity.getString(R.string.dialog_cancel_label), twoButtonRequestCode);
        dialog.setAlertDialogClickListener(this);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    @Override
    public void onDialogButtonClick(int requestCode, int button, String selectedItems) {
        // The one-button dialog and any non-positive press do nothing, so the action continues
        // only from the positive button of the unsynced dialog.
        if(requestCode == twoButtonRequestCode && button == Dialog.BUTTON_POSITIVE) listener.onItemsValidated(validatedItems, validationCase, hasVideo);
    }
}
