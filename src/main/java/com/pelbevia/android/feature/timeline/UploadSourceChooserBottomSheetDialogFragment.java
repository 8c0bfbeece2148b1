/*
 * Bottom sheet offering two upload sources, the device or the camera, that reports the choice to a
 * listener and then closes. The listener is either passed to newInstance or, when none was given,
 * taken from the host context if that context implements the listener interface. setupDialog
 * inflates and binds the layout and hooks the sheet behavior, so dragging the sheet to hidden
 * dismisses the fragment. onDestroyView releases the view bindings.
 */
package com.pelbevia.android.feature.timeline;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbevia.android.R;
import com.pelbevia.android.util.Util;

public class UploadSourceChooserBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Per instance, set by newInstance or taken from the host when it is attached.
     */
    private UploadChooserBottomSheetListener listener;
    private Unbinder unbinder;

    @BindView(R.id.action_camera_upload_container)
    LinearLayout actionCameraUploadContainer;
    @BindView(R.id.action_device_upload_container)
    LinearLayout actionDeviceUploadContainer;

    public static UploadSourceChooserBottomSheetDialogFragment newInstance(@NonNull UploadChooserBottomSheetListener chooserListener) {
        // Each call gives the new sheet its own listener.
        UploadSourceChooserBottomSheetDialogFragment fragment = new UploadSourceChooserBottomSheetDialogFragment();
        fragment.listener = chooserListener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used only when no listener is set yet, so a listener given to newInstance
        // takes precedence over the host.
        if (listener == null && context instanceof UploadChooserBottomSheetListener) {
            listener = (UploadChooserBottomSheetListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The layout is inflated with no parent because setContentView on the next line attaches
        // it to the dialog.
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_dialog_upload_chooser, null);
        dialog.setContentView(contentView);
        // The returned unbinder is what onDestroyView uses to clear these bindings.
        unbinder = ButterKnife.bind(this, contentView);

        // The content view's parent exists only after setContentView, and its layout params must
        // be CoordinatorLayout params or this cast throws.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // A peek height equal to the screen height makes the collapsed sheet show all of its
        // content.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior)behavior).setBottomSheetCallback(bottomSheetCallback);
            ((BottomSheetBehavior) behavior).setPeekHeight(Util.getScreenHeight(getContext()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dismissing on STATE_HIDDEN means a sheet dragged away is removed as a fragment rather than
     * left attached with nothing visible.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                dismissSheet();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // nothing
        }
    };

    /**
     * Each branch dismisses only when a listener exists; with a null listener a click does nothing
     * and the sheet stays open.
     */
    @OnClick({R.id.action_device_upload_container, R.id.action_camera_upload_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_device_upload_container:
                if (listener != null) {
                    listener.onDeviceUploadSelected();
                    dismissSheet();
                }
                break;
            case R.id.action_camera_upload_container:
                if (listener != null) {
                    listener.onCameraConnectUploadSelected();
                    dismissSheet();
                }
                break;
        }
    }

    private void dismissSheet() {
        // Allowing state loss means a dismissal that runs after the host saved its state does not
        // throw.
        dismissAllowingStateLoss();
    }

    public interface UploadChooserBottomSheetListener {
        void onDeviceUploadSelected();
        void onCameraConnectUploadSelected();
    }
}
