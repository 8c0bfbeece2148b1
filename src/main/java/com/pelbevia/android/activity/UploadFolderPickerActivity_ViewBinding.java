/*
 * Looks up the toolbar of an UploadFolderPickerActivity and assigns it to the activity's toolbar
 * field, then clears the field when the binding is released.
 */
package com.pelbevia.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class UploadFolderPickerActivity_ViewBinding implements Unbinder {
  private UploadFolderPickerActivity target;

  @UiThread
  public UploadFolderPickerActivity_ViewBinding(UploadFolderPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadFolderPickerActivity_ViewBinding(UploadFolderPickerActivity target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.toolbar view or that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFolderPickerActivity target = this.target;
    // Nulling target below makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
