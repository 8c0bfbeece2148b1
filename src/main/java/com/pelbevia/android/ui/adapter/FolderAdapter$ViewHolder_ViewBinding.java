/*
 * Wires the three views of a folder row into a FolderAdapter.ViewHolder by looking each one up by
 * id in the row view, and clears those fields again on unbind. The constructor runs first. unbind
 * may run only once, because a second call finds the target already cleared and throws.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.CustomSwitch;

public class FolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FolderAdapter.ViewHolder target;

  @UiThread
  public FolderAdapter$ViewHolder_ViewBinding(FolderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so a layout without
    // these ids fails when the holder is created.
    target.folderThumbnail = Utils.findRequiredViewAsType(source, R.id.folder_thumbnail, "field 'folderThumbnail'", ImageView.class);
    target.folderTitle = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderTitle'", TextView.class);
    target.folderSwitch = Utils.findRequiredViewAsType(source, R.id.folder_sync_switch, "field 'folderSwitch'", CustomSwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderThumbnail = null;
    target.folderTitle = null;
    target.folderSwitch = null;
  }
}
