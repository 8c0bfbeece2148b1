/*
 * Binds the three view fields of UploadFolderPickerFragment to views in the inflated layout and
 * clears them again on unbind. The constructor's lookups are required, so a missing or wrongly
 * typed view fails at bind time. unbind nulls the fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.pelbevia.android.feature.common.folderpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class UploadFolderPickerFragment_ViewBinding implements Unbinder {
  private UploadFolderPickerFragment target;

  @UiThread
  public UploadFolderPickerFragment_ViewBinding(UploadFolderPickerFragment target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.upload_folders_progressBar, "field 'progress'", ProgressBar.class);
    target.folders = Utils.findRequiredViewAsType(source, R.id.upload_folders_recyclerView, "field 'folders'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_picker, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFolderPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.progress = null;
    target.folders = null;
    target.emptyView = null;
  }
}
