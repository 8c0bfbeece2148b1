/*
 * Looks up the info panel's views by id inside a given root, stores them in the fragment's fields
 * and routes editor, focus, click and touch events from them to the fragment's handler methods.
 * unbind later reverses all of it. The constructor must run on the UI thread once the layout
 * exists, and unbind may run only once per instance. The five View fields keep the views that
 * carry listeners, so unbind can detach those listeners after it has cleared the fragment's own
 * fields.
 */
package com.pelbevia.android.feature.infopanel;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class ContentInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ContentInfoFragment target;

  /**
   * Holds the title view only so unbind can remove its editor and focus listeners; the other four
   * view fields play the same role for their own listeners.
   */
  private View titleView;

  private View dateContainerView;

  private View revertView;

  private View nestedScrollView;

  private View rootView;

  /**
   * The lint check for touch listeners on clickable views is silenced because three views get
   * OnTouchListeners here.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ContentInfoFragment_ViewBinding(final ContentInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent from the layout, and the
    // description string names the field and methods in that error. castView then checks that the
    // view is an EditText.
    view = Utils.findRequiredView(source, R.id.info_panel_title_textView, "field 'mTitleTextView', method 'onEditorAction', and method 'onFocusChange'");
    target.mTitleTextView = Utils.castView(view, R.id.info_panel_title_textView, "field 'mTitleTextView'", EditText.class);
    titleView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returning the fragment's result lets it decide whether the editor action is consumed;
        // true suppresses the widget's default handling.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // These fields are display-only: findRequiredViewAsType does the lookup and type check in one
    // step and attaches no listener, so they need no View field for unbind.
    target.mFileTypeTextView = Utils.findRequiredViewAsType(source, R.id.info_icon_file_type, "field 'mFileTypeTextView'", TextView.class);
    target.mResolutionTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_resolution_textView, "field 'mResolutionTextView'", TextView.class);
    target.mFileSizeTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_image_size, "field 'mFileSizeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_date_container, "field 'mDateContainer', method 'onDateClick', and method 'onTouch'");
    target.mDateContainer = Utils.castView(view, R.id.info_date_container, "field 'mDateContainer'", RelativeLayout.class);
    dateContainerView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its next message,
    // so a double tap calls onDateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    // The date container gets both click and touch listeners. If target.onTouch returns true, the
    // event is consumed before the view's own click handling, and onDateClick does not fire for
    // that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_date_textView, "field 'mDateTextView'", TextView.class);
    target.mCameraModelTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_model_textView, "field 'mCameraModelTextView'", TextView.class);
    target.mLensTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_lens_textView, "field 'mLensTextView'", TextView.class);
    target.mApertureTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_focus_textView, "field 'mApertureTextView'", TextView.class);
    target.mIsoTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_iso_textView, "field 'mIsoTextView'", TextView.class);
    target.mFocalLengthTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_focal_length_textView, "field 'mFocalLengthTextView'", TextView.class);
    target.mExposureTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_exposure_textView, "field 'mExposureTextView'", TextView.class);
    target.mWhiteBalanceTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_white_balance_textView, "field 'mWhiteBalanceTextView'", TextView.class);
    target.mFlashTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_flash_textView, "field 'mFlashTextView'", TextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAlbumsRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_info_albums_list_recyclerView, "field 'mAlbumsRecyclerView'", RecyclerView.class);
    target.mAlbumsListContainer = Utils.findRequiredViewAsType(source, R.id.fragment_photo_info_album_list_layout, "field 'mAlbumsListContainer'", RelativeLayout.class);
    target.mLensIcon = Utils.findRequiredViewAsType(source, R.id.info_icon_lens, "field 'mLensIcon'", ImageView.class);
    target.mFocusIcon = Utils.findRequiredViewAsType(source, R.id.info_icon_focus, "field 'mFocusIcon'", ImageView.class);
    // mIsoIcon is bound as a plain View with no cast, unlike the other icons.
    target.mIsoIcon = Utils.findRequiredView(source, R.id.info_icon_iso, "field 'mIsoIcon'");
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mFocalLengthIcon = Utils.findRequiredViewAsType(source, R.id.info_icon_focal_length, "field 'mFocalLengthIcon'", ImageView.class);
    target.mExposureIcon = Utils.findRequiredViewAsType(source, R.id.info_icon_exposure, "field 'mExposureIcon'", ImageView.class);
    target.mWhiteBalanceIcon = Utils.findRequiredViewAsType(source, R.id.info_icon_white_balance, "field 'mWhiteBalanceIcon'", ImageView.class);
    target.mFlashIcon = Utils.findRequiredViewAsType(source, R.id.info_icon_flash, "field 'mFlashIcon'", ImageView.class);
    target.mDurationTextView = Utils.findRequiredViewAsType(source, R.id.info_panel_duration, "field 'mDurationTextView'", TextView.class);
    target.mVideoQuality = Utils.findRequiredViewAsType(source, R.id.info_panel_videoQuality, "field 'mVideoQuality'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.info_panel_revert, "field 'mRevertButton' and method 'onRevertClick'");
    target.mRevertButton = Utils.castView(view, R.id.info_panel_revert, "field 'mRevertButton'", TextView.class);
    revertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevertClick(p0);
      }
    });
    // The scroll view and root view are bound only for their touch listeners. They share the same
    // target.onTouch handler as the date container, which receives the touched view as its first
    // argument.
    view = Utils.findRequiredView(source, R.id.nestedScrollview, "method 'onTouch'");
    nestedScrollView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onTouch'");
    rootView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // The placeholder text is resolved from the layout's context at bind time, so it follows that
    // context's locale and configuration.
    target.mValueUnknown = source.getContext().getResources().getString(R.string.info_value_unknown);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentInfoFragment target = this.target;
    // target is nulled before any other work, so a second call throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old view hierarchy after its view is
    // destroyed.
    target.mTitleTextView = null;
    target.mFileTypeTextView = null;
    target.mResolutionTextView = null;
    target.mFileSizeTextView = null;
    target.mDateContainer = null;
    target.mDateTextView = null;
    target.mCameraModelTextView = null;
    target.mLensTextView = null;
    target.mApertureTextView = null;
    target.mIsoTextView = null;
    target.mFocalLengthTextView = null;
    target.mExposureTextView = null;
    target.mWhiteBalanceTextView = null;
    target.mFlashTextView = null;
    target.mCoordinatorLayout = null;
    target.mAlbumsRecyclerView = null;
    target.mAlbumsListContainer = null;
    target.mLensIcon = null;
    target.mFocusIcon = null;
    target.mIsoIcon = null;
    target.collapsingToolbarLayout = null;
    target.mFocalLengthIcon = null;
    target.mExposureIcon = null;
    target.mWhiteBalanceIcon = null;
    target.mFlashIcon = null;
    target.mDurationTextView = null;
    target.mVideoQuality = null;
    target.mRevertButton = null;

    ((TextView) titleView).setOnEditorActionListener(null);
    // Each anonymous listener captures the fragment, so a view outliving the binding would
    // otherwise keep calling into it. Each stored view is nulled after its listeners are cleared.
    titleView.setOnFocusChangeListener(null);
    titleView = null;
    dateContainerView.setOnClickListener(null);
    dateContainerView.setOnTouchListener(null);
    dateContainerView = null;
    revertView.setOnClickListener(null);
    revertView = null;
    nestedScrollView.setOnTouchListener(null);
    nestedScrollView = null;
    rootView.setOnTouchListener(null);
    rootView = null;
  }
}
