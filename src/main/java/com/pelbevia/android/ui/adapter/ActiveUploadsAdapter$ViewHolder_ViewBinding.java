/*
 * Looks up the three views of an active upload cell inside the source view and stores them in the
 * holder's fields, then clears those fields on unbind. One binding serves one holder for its whole
 * life.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

/**
 * Binds the active upload cell's views in active_upload_square_image.
 */
public class ActiveUploadsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActiveUploadsAdapter.ViewHolder target;

  @UiThread
  public ActiveUploadsAdapter$ViewHolder_ViewBinding(ActiveUploadsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source or the view has another class,
    // naming the quoted field in the message.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.unsyncedIndicator = Utils.findRequiredViewAsType(source, R.id.unsyncedIndicator, "field 'unsyncedIndicator'", ImageView.class);
    target.uploadIndicator = Utils.findRequiredViewAsType(source, R.id.uploadIndicator, "field 'uploadIndicator'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveUploadsAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.thumbnail = null;
    target.unsyncedIndicator = null;
    target.uploadIndicator = null;
  }
}
