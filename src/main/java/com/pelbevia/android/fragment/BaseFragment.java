/*
 * Base fragment that injects an event bus in onCreate, keeps the fragment registered on it while
 * resumed, and checks storage read permission again on each resume. It shows or updates progress
 * dialog fragments found by tag, turning string resource ids into text first, and dismisses any
 * dialog fragment by tag. It also holds the request codes its subclasses pass to dialogs.
 * requireView throws while there is no view, and getApplicationContext reaches the application
 * context through the hosting activity.
 */
package com.pelbevia.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.common.permission.PermissionsChecker;
import com.pelbevia.android.fragment.ProgressDialogFragment.Style;
import com.pelbevia.android.util.DevLog;
import com.squareup.otto.Bus;

import dagger.Lazy;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

    /**
     * Each request code differs from the others, so a dialog result can be matched to the dialog
     * that sent it; 10 is not used here.
     */
    public static final int REQUEST_DIALOG_DELETE_CONFIRMATION = 0;
    public static final int REQUEST_DIALOG_CHANGE_DATE = 1;
    public static final int REQUEST_DIALOG_SHARE_MULTIPLE_CONTENT = 2;
    public static final int REQUEST_DIALOG_CREATE_ALBUM = 3;
    public static final int REQUEST_DIALOG_DELETE_ALBUM = 4;
    public static final int REQUEST_DIALOG_DELETE_SHARED = 13;
    protected static final int REQUEST_DIALOG_UNSHARE_ALBUM = 5;
    protected static final int REQUEST_DIALOG_RENAME_ALBUM = 6;
    protected static final int DIALOG_DELETE_CONFIRMATION = 7;
    protected static final int REQUEST_DIALOG_DISCARD_CONFIRMATION = 8;
    protected static final int REQUEST_DIALOG_VOUCHER_ERROR = 9;
    protected static final int REQUEST_DIALOG_NOTIFICATIONS_THANKS = 11;
    protected static final int REQUEST_DIALOG_SHARE_LINK_INFO = 14;
    public static final int REQUEST_DIALOG_LEAVE_ALBUM = 12;

    protected boolean mHasStoragePermission;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Lazy, so the Bus is fetched on the first get() in onResume or post.
     */
    @Inject
    public Lazy<Bus> mBus;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mBus before onResume first calls mBus.get().
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while the fragment is resumed, so events posted while it is paused never
        // reach it.
        mBus.get().register(this);
        // Checked on every resume, so a permission granted or revoked while the fragment was away
        // is picked up.
        mHasStoragePermission = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        DevLog.d("Storage permission granted: " + mHasStoragePermission);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.get().unregister(this);
    }

    protected void post(Object event) {
        mBus.get().post(event);
    }

    /**
     * The fragment's view; throws while it has none.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    public void showProgressDialog(String tag, String title, String message, boolean cancelable) {
        // The String overloads pass their text through as given, including null.
        showProgressDialogFragment(null, 0, tag, title, message, cancelable, Style.SPINNER, true);
    }

    public void showProgressDialog(String tag, @StringRes int titleRes, @StringRes int messageRes, boolean cancelable) {
        // Delegates to the six-argument overload with the determinate flag set to true.
        showProgressDialog(tag, titleRes, messageRes, cancelable, Style.SPINNER, true);
    }

    public void showProgressDialog(String tag, String title, String message, boolean cancelable, Style style) {
        showProgressDialogFragment(null, 0, tag, title, message, cancelable, style, true);
    }

    public void showProgressDialog(String tag, @StringRes int titleRes, @StringRes int messageRes, boolean cancelable, Style style) {
        // An id of 0 or less means no text; for example, titleRes 0 with a positive messageRes
        // gives a null title and the resolved message string.
        Integer messageId = (messageRes > 0) ? messageRes : null;
        String title = (titleRes > 0) ? getString(titleRes) : null;
        String message = (messageId != null) ? getString(messageId) : null;

        showProgressDialogFragment(null, 0, tag, title, message, cancelable, style, true);
    }

    /**
     * Only this overload lets the caller choose isDeterminate; every other overload passes true.
     */
    public void showProgressDialog(String tag, @StringRes int titleRes, @StringRes int messageRes, boolean cancelable, Style style, boolean isDeterminate) {
        Integer messageId = (messageRes > 0) ? messageRes : null;
        String title = (titleRes > 0) ? getString(titleRes) : null;
        String message = (messageId != null) ? getString(messageId) : null;

        showProgressDialogFragment(null, 0, tag, title, message, cancelable, style, isDeterminate);
    }

    private void showProgressDialogFragment(Fragment targetFragment, int requestCode, String tag, String title, String message, boolean cancelable, Style style, boolean isDeterminate) {

        FragmentManager fragmentManager = getFragmentManager();
        // Reuses a dialog fragment already added under this tag; if it exists but has no dialog
        // yet, a fresh fragment is created instead.
        ProgressDialogFragment fragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null || fragment.getDialog() == null) {
            fragment = ProgressDialogFragment.newInstance(title, message, style, isDeterminate);
        } else {
            ProgressDialog progressDialog = (ProgressDialog) fragment.getDialog();
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
        }
        fragment.setCancelable(cancelable);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        }
        // Shows the fragment only when its dialog is absent or not showing, so a repeated call
        // with the same tag while it is visible just updates its title and message.
        if ((fragment.getDialog() == null) || (fragment.getDialog() != null && !fragment.getDialog().isShowing())) {
            fragment.show(fragmentManager, tag);
        }
    }

    /**
     * Closes Dialog with the specified string tag
     *
     * @param tag The tag that specifies the dialog to close
     */
    public final void dismissDialog(String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        //noinspection ConstantConditions
        if (fragmentManager != null) {
            Fragment dialogFragment = fragmentManager.findFragmentByTag(tag);
            // Closes any DialogFragment under the tag; dismissAllowingStateLoss avoids an
            // exception if the state has already been saved.
            if ((dialogFragment != null) && (dialogFragment instanceof DialogFragment)) {
                ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
            }
        }
    }

    public boolean hasPermission(String name) {
        return PermissionsChecker.hasPermission(getActivity(), name);
    }

    /**
     * Read from a boolean resource, so the answer follows the device's resource qualifiers.
     */
    protected boolean isTablet() {
        return getResources().getBoolean(R.bool.is_tablet);
    }

    protected Context getApplicationContext() {
        // Goes through getActivity(), so it only works while the fragment is attached to an
        // activity.
        return getActivity().getApplicationContext();
    }

    public interface ActivityTitleListener {

        void setToolbarTitle(String title);
    }
}
