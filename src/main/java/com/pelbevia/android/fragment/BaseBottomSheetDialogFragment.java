/*
 * Base class for bottom-sheet dialogs. It injects an event bus, keeps the fragment registered on
 * that bus only between onResume and onPause, and checks storage read permission again on each
 * resume. It shows or updates a progress dialog fragment found by its tag in the fragment manager,
 * and dismisses any dialog fragment by tag. It also provides a sheet callback that dismisses this
 * dialog once the sheet becomes hidden. Injection happens in onCreate, before onResume first uses
 * the bus.
 */
package com.pelbevia.android.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.common.permission.PermissionsChecker;
import com.pelbevia.android.fragment.ProgressDialogFragment.Style;
import com.squareup.otto.Bus;

import dagger.Lazy;

import javax.inject.Inject;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Lazy, so the Bus is only fetched when onResume or post first calls get().
     */
    @Inject
    Lazy<Bus> bus;

    protected boolean mHasStoragePermission;
    /**
     * Tied to the main looper, so work posted through it runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because of this registration and the unregistration in onPause, events posted while the
        // fragment is paused never reach it.
        bus.get().register(this);
        // Checked on every resume, so a permission granted or revoked while the fragment was away
        // is picked up.
        mHasStoragePermission = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.get().unregister(this);
    }

    protected void post(Object event) {
        bus.get().post(event);
    }

    public void showProgressDialog(String tag, String title, String message, boolean cancelable) {
        showProgressDialogFragment(null, 0, tag, title, message, cancelable, Style.SPINNER);
    }

    public void showProgressDialog(String tag, String title, String message, boolean cancelable, Style style) {
        showProgressDialogFragment(null, 0, tag, title, message, cancelable, style);
    }

    private void showProgressDialogFragment(Fragment targetFragment, int requestCode, String tag, String title, String message, boolean cancelable, Style style) {

        FragmentManager fragmentManager = getFragmentManager();
        // Reuses a dialog fragment already added under this tag; if it exists but has no dialog
        // yet, a fresh fragment is created instead.
        ProgressDialogFragment fragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null || fragment.getDialog() == null) {
            fragment = ProgressDialogFragment.newInstance(title, message, style, true);
        } else {
            ProgressDialog progressDialog = (ProgressDialog) fragment.getDialog();
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
        }
        fragment.setCancelable(cancelable);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        }
        // Shows the fragment only when its dialog is absent or not showing, so calling again with
        // the same tag while it is visible just updates its title and message.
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
            // Closes any DialogFragment under the tag, not only progress dialogs;
            // dismissAllowingStateLoss avoids an exception if the state has already been saved.
            if ((dialogFragment != null) && (dialogFragment instanceof DialogFragment)) {
                ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
            }
        }
    }

    public boolean hasPermission(String name) {
        return PermissionsChecker.hasPermission(getActivity(), name);
    }

    /**
     * Once set on a sheet's BottomSheetBehavior, swiping the sheet into the hidden state closes
     * the whole dialog fragment.
     */
    protected final BottomSheetBehavior.BottomSheetCallback bottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Read from a boolean resource, so the answer follows the device's resource qualifiers.
     */
    protected boolean isTablet() {
        return getResources().getBoolean(R.bool.is_tablet);
    }
}
