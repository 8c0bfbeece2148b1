/*
 * Finds the helper's child views under the root passed to ButterKnife.bind, assigns them to its
 * fields, and clears them again in unbind. The required lookups throw if an id is missing or the
 * view has the wrong type, so a layout without these views fails at bind time. main_progress uses
 * an optional lookup, so its field may be null.
 */
package com.pelbevia.android.ui.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class EmptyTimelineHelper_ViewBinding implements Unbinder {
  private EmptyTimelineHelper target;

  @UiThread
  public EmptyTimelineHelper_ViewBinding(EmptyTimelineHelper target, View source) {
    this.target = target;

    target.mBubblesView = Utils.findRequiredViewAsType(source, R.id.bubbles_view_layout, "field 'mBubblesView'", ConstraintLayout.class);
    target.mEmptyViewButton = Utils.findRequiredViewAsType(source, R.id.empty_view_button, "field 'mEmptyViewButton'", Button.class);
    // The only optional lookup, so a layout without main_progress binds the field as null without
    // failing.
    target.mMainProgress = Utils.findOptionalViewAsType(source, R.id.main_progress, "field 'mMainProgress'", ProgressBar.class);
    target.mEmptyViewTitleTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'mEmptyViewTitleTextView'", TextView.class);
    target.mEmptyViewMsgTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMsgTextView'", TextView.class);
    target.mEmptyViewImageView = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'mEmptyViewImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyTimelineHelper target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are cleared; the helper's root view, activity and presenter keep
    // their values.
    target.mBubblesView = null;
    target.mEmptyViewButton = null;
    target.mMainProgress = null;
    target.mEmptyViewTitleTextView = null;
    target.mEmptyViewMsgTextView = null;
    target.mEmptyViewImageView = null;
  }
}
