/*
 * Fills a media grid cell's holder fields with five required views found by id in the cell layout.
 * No listeners are attached here, so unbind only nulls those fields. Calling unbind a second time
 * throws.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class UploadMediaAdapter$ViewHolder_ViewBinding implements Unbinder
{
  /**
   * Holder being bound. Setting it to null in unbind is what marks the binding as cleared.
   */
  private UploadMediaAdapter.ViewHolder target;

  @UiThread
  public UploadMediaAdapter$ViewHolder_ViewBinding( UploadMediaAdapter.ViewHolder target, View source )
  {
    this.target = target;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.mImage = Utils.findRequiredViewAsType( source, R.id.tl_image, "field 'mImage'", ImageView.class );
    target.mCheckBox = Utils.findRequiredViewAsType( source, R.id.tl_image_action_mode_checkbox, "field 'mCheckBox'", CheckBox.class );
    target.mProgress = Utils.findRequiredViewAsType( source, R.id.tl_image_progress, "field 'mProgress'", ProgressBar.class );
    target.mVideoIndicatorContainer = Utils.findRequiredViewAsType( source, R.id.upload_selector_video_indicator_container, "field 'mVideoIndicatorContainer'", ViewGroup.class );
    target.mVideoDurationTextView = Utils.findRequiredViewAsType( source, R.id.thumb_video_duration_textView, "field 'mVideoDurationTextView'", TextView.class );
  }

  @Override
  @CallSuper
  public void unbind()
  {
    UploadMediaAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mCheckBox = null;
    target.mProgress = null;
    target.mVideoIndicatorContainer = null;
    target.mVideoDurationTextView = null;
  }
}
