/*
 * Shows and fills an empty-state overlay for a timeline screen: a root view holding a "bubbles"
 * layout with title, message, image and button, plus an optional progress wheel. init must run
 * first, because it binds the child views through ButterKnife and stores the activity, presenter
 * and root view that every other method uses. The public show methods for error, permissions, no
 * photos and no albums all go through showMessageLayout, where a resource id of 0 leaves that
 * element out. showWheelLayout and a retry click swap the bubbles for the wheel, and the retry
 * also triggers a full timeline fetch. A NullPointerException, such as one from calling a method
 * before init, is caught and logged instead of crashing.
 */
package com.pelbevia.android.ui.helper;

import android.Manifest;
import android.annotation.TargetApi;
import android.graphics.PorterDuff;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.presenters.interfaces.ITimelinePresenter;
import com.pelbevia.android.util.Constants;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.Util;

import dagger.Lazy;

import javax.inject.Inject;

public class EmptyTimelineHelper {
    private View view;

    /**
     * Injected by the constructor but held lazily, so the content manager is only resolved on the
     * first get(), which happens on a retry click.
     */
    @Inject
    Lazy<IContentManager> contentManager;

    @BindView(R.id.empty_view_button)
    Button mEmptyViewButton;

    @BindView(R.id.empty_view_title)
    TextView mEmptyViewTitleTextView;

    @BindView(R.id.empty_view_message)
    TextView mEmptyViewMsgTextView;

    @BindView(R.id.empty_view_image)
    ImageView mEmptyViewImageView;

    @BindView(R.id.bubbles_view_layout)
    ConstraintLayout mBubblesView;

    /**
     * The binding uses an optional lookup for main_progress, so this field stays null on layouts
     * without it, and each use either checks for null or falls into a NullPointerException catch.
     */
    @Nullable
    @BindView(R.id.main_progress)
    ProgressBar mMainProgress;

    private ITimelinePresenter presenter;

    private BaseActivity activity;

    /**
     * Only contentManager is filled here; the view fields, activity and presenter stay null until
     * init.
     */
    public EmptyTimelineHelper(){
        PelbeviaApplication.appComponent().inject(this);
    }

    /**
     * ButterKnife.bind searches inside the given view and throws if any required id is missing or
     * has the wrong type. That same view becomes the root that hideEmptyView and showEmptyView
     * toggle.
     */
    public void init(BaseActivity activity, ITimelinePresenter presenter, View view){
        this.activity = activity;
        ButterKnife.bind(this, view);
        this.view = view;
        this.presenter = presenter;
    }

    public void hideEmptyView() {
        try {
            view.setVisibility(View.GONE);
        } catch (NullPointerException e){
            e.printStackTrace();
            DevLog.e("Did you call init() before using EmptyTimelineHelper?");
        }
    }

    public void showEmptyView() {
        try {
            view.setVisibility(View.VISIBLE);
        } catch (NullPointerException e){
            e.printStackTrace();
            DevLog.e("Did you call init() before using EmptyTimelineHelper?");
        }
    }

    /**
     * The bubbles are hidden before the progress wheel is touched, so without main_progress they
     * stay hidden and the NullPointerException is logged. The root view's visibility is left as it
     * is.
     */
    public void showWheelLayout() {
        try {
            mBubblesView.setVisibility(View.GONE);
            int redColor = ContextCompat.getColor(activity, R.color.red);
            // SRC_ATOP tints only the drawable's painted pixels red and keeps its shape and alpha.
            mMainProgress.getIndeterminateDrawable().setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP);
            mMainProgress.setVisibility(View.VISIBLE);
        } catch (NullPointerException e){
            e.printStackTrace();
            DevLog.e("Did you call init() before using EmptyTimelineHelper?");
        }
    }

    /**
     * A title id of 0 hides the title and an image id of 0 leaves the image invisible, so only the
     * error message and a "try again" button that retries the load are shown.
     */
    public void showErrorLayout() {
        showMessageLayout(0, R.string.empty_timeline_message_error, R.string.try_again_text,
                0, this::onRetryClick);
    }

    /**
     * A missing main_progress view is skipped here, as in the other methods.
     */
    private void onRetryClick(View view){
        // The presenter is told first, then the wheel replaces the bubbles, and only then does the
        // fetch start.
        notifyTimelineLoading();
        mBubblesView.setVisibility(View.GONE);
        if (mMainProgress != null) {
            mMainProgress.setVisibility(View.VISIBLE);
        }
        contentManager.get().fetchFullTimeline();
    }

    /**
     * The activity methods used here are API 23 calls, so callers must only use this on such
     * devices.
     */
    @TargetApi(23)
    public void showPermissionsMissing() {
        showPermissionsMissingLayout(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a rationale should be shown, the permission is requested again with request
                // code 0; otherwise the user is sent to the app settings. In both cases the layout
                // is redrawn with this same listener, so the texts follow the new rationale state.
                if(activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    activity.requestPermissions(Constants.STORAGE_PERMISSIONS, 0);
                } else {
                    Util.navigateToSettings(activity);
                }
                showPermissionsMissingLayout(this);
            }
        });
    }

    @TargetApi(23)
    private void showPermissionsMissingLayout(View.OnClickListener clickListener){
        // A true rationale flag picks the rationale message and no_permissions_button_label, and a
        // false one picks the plain message and grant_storage_perm_label. The title is always
        // shown and the image never is.
        boolean shouldExplain = activity
                .shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
        showMessageLayout(R.string.empty_timeline_no_permissions_title,
                shouldExplain ? R.string.empty_timeline_message_no_permissions_rationale
                        : R.string.empty_timeline_message_no_permissions,
                shouldExplain ? R.string.empty_timeline_no_permissions_button_label
                        : R.string.grant_storage_perm_label,
                0, clickListener);
    }

    /**
     * Title, image and button appear only for ids above 0, and messageId is always applied, so it
     * must be a real string. A missing title collapses with GONE, while a missing image or button
     * stays INVISIBLE and keeps its space in the layout.
     */
    private void showMessageLayout(@StringRes int titleId, @StringRes int messageId,
                                  @StringRes int buttonTextId, @DrawableRes int imageId,
                                  @Nullable View.OnClickListener btnClickListener) {
        try {
            //hide wheel, show message
            if (mMainProgress != null) {
                mMainProgress.setVisibility(View.GONE);
            }
            // Showing the bubbles here undoes what showWheelLayout and onRetryClick hid, so the
            // message takes the wheel's place.
            mBubblesView.setVisibility(View.VISIBLE);

            //show bg
            showEmptyView();

            //change title, msg, img etc.
            if(titleId > 0) {
                mEmptyViewTitleTextView.setVisibility(View.VISIBLE);
                mEmptyViewTitleTextView.setText(titleId);
            } else {
                mEmptyViewTitleTextView.setVisibility(View.GONE);
            }
            if(imageId > 0) {
                mEmptyViewImageView.setVisibility(View.VISIBLE);
                mEmptyViewImageView.setImageResource(imageId);
            } else {
                mEmptyViewImageView.setVisibility(View.INVISIBLE);
            }
            mEmptyViewMsgTextView.setText(messageId);

            if (buttonTextId > 0) {
                mEmptyViewButton.setText(buttonTextId);
                mEmptyViewButton.setVisibility(View.VISIBLE);
                // The listener is set only on a visible button; with buttonTextId 0, as in the
                // no-photos and no-albums layouts, a null listener is never set.
                mEmptyViewButton.setOnClickListener(btnClickListener);
            } else {
                mEmptyViewButton.setVisibility(View.INVISIBLE);
            }
        } catch (NullPointerException e){
            e.printStackTrace();
            DevLog.e("Did you call init() before using EmptyTimelineHelper?");
        }
    }

    /**
     * A null presenter is skipped without a log. The catch covers a NullPointerException thrown
     * from inside onTimelineLoading.
     */
    private void notifyTimelineLoading() {
        try {
            if (presenter != null) {
                presenter.onTimelineLoading();
            }
        } catch (NullPointerException e){
            e.printStackTrace();
            DevLog.e("Did you call init() before using EmptyTimelineHelper?");
        }
    }

    /**
     * Shows a title, a message and the timeline empty-state image, with no button.
     */
    public void showNoPhotosLayout() {
        showMessageLayout(R.string.empty_timeline_title, R.string.empty_timeline_message,
                0, R.drawable.timeline_empty_state, null);
        // showMessageLayout already hides the wheel; this line sits outside its catch, so it
        // checks whether main_progress is absent.
        if (mMainProgress != null) {
            mMainProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the albums empty-state title, message and image, with no button.
     */
    public void showNoAlbumsLayout() {
        showEmptyView();
        showMessageLayout(R.string.albums_list_empty_title, R.string.albums_list_empty_message,
                0, R.drawable.albums_empty_state, null);
    }


}
