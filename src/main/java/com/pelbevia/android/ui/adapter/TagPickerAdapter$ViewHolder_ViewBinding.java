/*
 * Wires a TagPickerAdapter.ViewHolder to its list item. The constructor finds the cover image,
 * title, add button, progress bar and item container by id in source and stores them in the
 * holder. unbind clears those five fields and the target reference.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class TagPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a repeated unbind is detected.
   */
  private TagPickerAdapter.ViewHolder target;

  @UiThread
  public TagPickerAdapter$ViewHolder_ViewBinding(TagPickerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.mThumbImageView = Utils.findRequiredViewAsType(source, R.id.tag_picker_cover_imageView, "field 'mThumbImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tag_picker_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.tag_picker_add_button, "field 'mAddButton'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.tag_picker_item_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.tag_picker_item_container, "field 'mItemContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagPickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbImageView = null;
    target.mTitleTextView = null;
    target.mAddButton = null;
    target.mProgressBar = null;
    target.mItemContainer = null;
  }
}
