/*
 * Looks up R.id.storage_warning in the given root view and assigns it to the fragment's field,
 * failing if the view is missing or has the wrong type. unbind nulls that field again.
 */
package com.pelbevia.android.feature.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.custom.ManageStorageWarning;

public class SocialImportSettingsFragment_ViewBinding implements Unbinder {
  private SocialImportSettingsFragment target;

  @UiThread
  public SocialImportSettingsFragment_ViewBinding(SocialImportSettingsFragment target,
                                                  View source) {
    this.target = target;

    target.storageWarning = Utils.findRequiredViewAsType(source, R.id.storage_warning, "field 'storageWarning'", ManageStorageWarning.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialImportSettingsFragment target = this.target;
    // unbind may run once per binding; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storageWarning = null;
  }
}
