/*
 * Binds four views from a fragment layout into fields of UploadSettingsFragment and later clears
 * them. The constructor looks up each view by id in the given source view and fails if one is
 * absent or has the wrong type. unbind sets the same four fields back to null.
 */
package com.pelbevia.android.feature.common.uploadsettings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.CustomSwitch;
import com.pelbevia.android.ui.custom.ManageStorageWarning;

public class UploadSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are bound; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private UploadSettingsFragment target;

  @UiThread
  public UploadSettingsFragment_ViewBinding(UploadSettingsFragment target, View source) {
    this.target = target;

    target.autoUploadSwitch = Utils.findRequiredViewAsType(source, R.id.auto_upload_switch, "field 'autoUploadSwitch'", CustomSwitch.class);
    target.autoUploadSwitchVideo = Utils.findRequiredViewAsType(source, R.id.auto_upload_switch_video, "field 'autoUploadSwitchVideo'", CustomSwitch.class);
    target.mobileDataUsageSwitchContainer = Utils.findRequiredViewAsType(source, R.id.settings_mobile_data_container, "field 'mobileDataUsageSwitchContainer'", RelativeLayout.class);
    target.warning = Utils.findRequiredViewAsType(source, R.id.storage_warning_view, "field 'warning'", ManageStorageWarning.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadSettingsFragment target = this.target;
    // Clearing this.target before nulling the fields means a second unbind call fails here instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoUploadSwitch = null;
    target.autoUploadSwitchVideo = null;
    target.mobileDataUsageSwitchContainer = null;
    target.warning = null;
  }
}
