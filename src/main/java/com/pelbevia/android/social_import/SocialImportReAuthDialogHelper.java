/*
 * Shows a confirmation dialog asking the user to authorize a social source again, and reacts to
 * its buttons. showDialog fills the title with the source's display name and shows the dialog
 * under a tag chosen by the caller, with this object as the click listener. Clicks that carry a
 * different dialog id are ignored. A positive click on a FLICKR source creates a
 * FlickrImportAuthHelper, starts its login and then dismisses the dialog registered under the
 * Flickr tag. A negative click only logs. The helper created on the positive click is kept and can
 * be read back through getFlickrAuthHelper.
 */
package com.pelbevia.android.social_import;

import android.content.Context;
import android.content.DialogInterface;

import com.pelbevia.android.R;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.model.SocialImportSource;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.util.DevLog;

public class SocialImportReAuthDialogHelper implements BaseDialogFragment.OnAlertDialogClickListener {

    /**
     * Passed to the dialog when it is created and compared again on each click, so callbacks for
     * other dialogs are ignored.
     */
    private final int dialogId = 0;
    private Context context;
    private SocialImportSource source;

    /**
     * Provides the fragment manager used to show the dialog and the activity used to find it
     * again.
     */
    private BaseFragment fragment;
    /**
     * Stays null until a positive click on a FLICKR source.
     */
    private FlickrImportAuthHelper flickrAuthHelper;

    /**
     * Tag strings that callers can pass to showDialog; dismissDialog is only ever called here with
     * the Flickr tag.
     */
    public static final String TAG_DIALOG_FLICKR_SOCIAL_IMPORT_REAUTH
            = "com.pelbevia.android.tag.DIALOG_FLICKR_SOCIAL_IMPORT_REAUTH";
    public static final String TAG_DIALOG_GOOGLE_SOCIAL_IMPORT_REAUTH
            = "com.pelbevia.android.tag.DIALOG_GOOGLE_SOCIAL_IMPORT_REAUTH";

    public SocialImportReAuthDialogHelper(BaseFragment fragment, SocialImportSource source) {
        // Taken from the fragment at construction, so the fragment must be attached at that point
        // or the string lookups in showDialog fail.
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.source = source;
    }

    public void showDialog(String fragmentTag) {
        // The display name fills the format argument of the title string.
        String title = context.getString(R.string.social_import_reauth_dlg_title, source.getDisplayName());
        String message = context.getString(R.string.social_import_reauth_dlg_msg);
        String buttonOk = context.getString(R.string.social_import_reauth_ok_btn);
        String buttonCancel = context.getString(R.string.social_import_reauth_cancel_btn);

        AlertDialogFragment alertDialogFragment =
                AlertDialogFragment.newInstance(title, message, buttonOk, buttonCancel, dialogId);
        alertDialogFragment.setAlertDialogClickListener(this);
        // The caller's tag is what dismissDialog later uses to find this dialog again.
        alertDialogFragment.show(fragment.getFragmentManager(), fragmentTag);
    }

    private void dismissDialog(String tag) {
        AlertDialogFragment fragmentByTag = (AlertDialogFragment) fragment.getActivity().getSupportFragmentManager()
                .findFragmentByTag(tag);
        // If no fragment is registered under the tag, nothing is dismissed and no error is raised.
        if (fragmentByTag != null) {
            fragmentByTag.dismiss();
        }
    }

    @Override
    public void onDialogButtonClick(int dialogId, int which, String tag) {
        if (dialogId != this.dialogId) {
            return;
        }
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (source.getSource().equals(SocialImportSourceName.FLICKR)) {
                    // A new helper is made on every such click, and it replaces any helper kept
                    // from an earlier click.
                    flickrAuthHelper = new FlickrImportAuthHelper(fragment);
                    flickrAuthHelper.initiateFlickrLogin();
                    // Dismissing right after starting the login is fine, because the token request
                    // carries on asynchronously.
                    dismissDialog(TAG_DIALOG_FLICKR_SOCIAL_IMPORT_REAUTH);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                DevLog.i("Auth canceled by user");
                break;
            default:
                break;
        }
    }

    /**
     * Returns null if no Flickr re-authorization has been started through this instance.
     */
    public FlickrImportAuthHelper getFlickrAuthHelper() {
        return flickrAuthHelper;
    }
}
