/*
 * Looks up the fragment's progress bar and recycler view in the given root and assigns them to its
 * fields. unbind nulls both fields.
 */
package com.pelbevia.android.feature.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class SyncFolderViewerFragment_ViewBinding implements Unbinder {
  private SyncFolderViewerFragment target;

  @UiThread
  public SyncFolderViewerFragment_ViewBinding(SyncFolderViewerFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.upload_folder_viewer_progressBar, "field 'loading'", ProgressBar.class);
    // Both lookups are required, so a layout missing either id or holding the wrong view type
    // fails during binding.
    target.folderItemList = Utils.findRequiredViewAsType(source, R.id.upload_folder_viewer_recyclerView, "field 'folderItemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncFolderViewerFragment target = this.target;
    // unbind may run once per binding; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.folderItemList = null;
  }
}
