/*
 * Connects a SyncFolderViewerAdapter.ViewHolder to its row layout. The constructor finds the
 * image, checkbox and progress views by id in the row and stores them in the holder's fields.
 * unbind later sets those fields to null so the holder stops referring to the views.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class SyncFolderViewerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as released.
   */
  private SyncFolderViewerAdapter.ViewHolder target;

  @UiThread
  public SyncFolderViewerAdapter$ViewHolder_ViewBinding(SyncFolderViewerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source, so a layout missing any of
    // these three views fails at construction.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.tl_image, "field 'thumbnail'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.tl_image_action_mode_checkbox, "field 'checkbox'", CheckBox.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.tl_image_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncFolderViewerAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.checkbox = null;
    target.progress = null;
  }
}
