/*
 * Binds the four view fields of SocialImportViewHolder from a row's root view by id, and fails at
 * once if a view is missing or has the wrong type. unbind nulls those fields and the target
 * reference, so a second unbind throws IllegalStateException. Construction is marked for the UI
 * thread.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class SocialImportAdapter$SocialImportViewHolder_ViewBinding implements Unbinder {
  private SocialImportAdapter.SocialImportViewHolder target;

  @UiThread
  public SocialImportAdapter$SocialImportViewHolder_ViewBinding(
      SocialImportAdapter.SocialImportViewHolder target, View source) {
    this.target = target;

    target.socialLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'socialLogo'", ImageView.class);
    target.socialName = Utils.findRequiredViewAsType(source, R.id.name, "field 'socialName'", TextView.class);
    target.socialSwitch = Utils.findRequiredViewAsType(source, R.id.social_switch, "field 'socialSwitch'", SwitchCompat.class);
    target.socialProgress = Utils.findRequiredViewAsType(source, R.id.social_progress, "field 'socialProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialImportAdapter.SocialImportViewHolder target = this.target;
    // Clearing target first makes the state check work, so a repeated unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialLogo = null;
    target.socialName = null;
    target.socialSwitch = null;
    target.socialProgress = null;
  }
}
