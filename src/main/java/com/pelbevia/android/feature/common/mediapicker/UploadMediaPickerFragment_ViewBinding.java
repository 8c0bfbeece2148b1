/*
 * Binds the progress bar and the recycler view of UploadMediaPickerFragment by id from an inflated
 * view; unbind sets both back to null.
 */
package com.pelbevia.android.feature.common.mediapicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class UploadMediaPickerFragment_ViewBinding implements Unbinder {
  private UploadMediaPickerFragment target;

  @UiThread
  public UploadMediaPickerFragment_ViewBinding(UploadMediaPickerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.upload_photo_progressBar, "field 'progress'", ProgressBar.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.upload_photo_recyclerView, "field 'contentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadMediaPickerFragment target = this.target;
    // A second unbind call fails, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.contentList = null;
  }
}
