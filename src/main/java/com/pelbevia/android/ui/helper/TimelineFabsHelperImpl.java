/*
 * Runs the timeline's floating action button and passes upload choices to a listener. Calls must
 * come in order: init stores the listener and casts the context to BaseActivity, and onCreateView
 * then finds the button and its wrapper layout in the activity and attaches this object as the
 * click listener. onResume and onPause show and hide the wrapper. A click on a view whose tag
 * equals the main button's tag string opens the upload source bottom sheet, with this object as
 * its listener. The sheet's device and camera choices are forwarded to
 * TimelineFabInteractionListener.
 */
package com.pelbevia.android.ui.helper;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.timeline.UploadSourceChooserBottomSheetDialogFragment;
import com.pelbevia.android.ui.helper.interfaces.TimelineFabsHelper;

public class TimelineFabsHelperImpl implements View.OnClickListener,
        UploadSourceChooserBottomSheetDialogFragment.UploadChooserBottomSheetListener,
        TimelineFabsHelper {

    private FloatingActionButton fab;

    private View fabLayout;

    private TimelineFabInteractionListener listener;

    private BaseActivity activity;

    /**
     * Tag under which the bottom sheet is added to the activity's fragment manager.
     */
    public static final String TAG_UPLOAD_SOURCE_CHOOSER_FRAG = "UPLOAD_SOURCE_CHOOSER_BOTTOM_SHEET";

    public TimelineFabsHelperImpl(){
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void init(TimelineFabInteractionListener listener, Context context) {
        this.listener = listener;
        // The cast throws ClassCastException if the context is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreateView(View view) {
        // Both views are looked up in the activity's own view hierarchy, so they must already be
        // in it when this runs.
        fabLayout = activity.findViewById(R.id.timeline_fab_layout);
        fab = (FloatingActionButton) activity.findViewById(R.id.timeline_fab);
        bindFabClickListener();
        fab.show();
    }

    @Override
    public void onResume() {
        showFab();
    }

    @Override
    public void onPause() {
        hideFab();
    }

    private void bindFabClickListener() {
        fab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tag that is not a String throws a ClassCastException. A null tag does not match,
        // because equals(null) returns false, so nothing opens.
        String tag = (String) view.getTag();

        if (resolveString(R.string.timeline_main_fab_tag).equals(tag)) {
            //launch upload source dialog
            UploadSourceChooserBottomSheetDialogFragment.newInstance(this).show(activity.getSupportFragmentManager(),
                    TAG_UPLOAD_SOURCE_CHOOSER_FRAG);
        }
    }

    @Override
    public void onDeviceUploadSelected() {
        listener.onManualUploadFabClick();
    }

    @Override
    public void onCameraConnectUploadSelected() {
        listener.onCameraImportClick();
    }

    /**
     * Only the wrapper is hidden; the button keeps its own shown state.
     */
    public void hideFab() {
        fabLayout.setVisibility(View.GONE);
    }

    public void showFab() {
        fabLayout.setVisibility(View.VISIBLE);
        // The wrapper and the button have separate visibility, so both are restored.
        fab.show();
    }

    private String resolveString(@StringRes int stringId) {
        return activity.getString(stringId);
    }

    public interface TimelineFabInteractionListener {
        void onManualUploadFabClick();

        void onCameraImportClick();
    }
}
