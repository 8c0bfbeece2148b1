/*
 * Looks up the six views of a collaborator row inside the given root view and stores them on the
 * ViewHolder's fields at construction. unbind clears those same fields.
 */
package com.pelbevia.android.feature.sharesettings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.feature.album.monogram.MonogramView;

/**
 * Binds the collaborator row's views in item_collaborator. Every id is required.
 */
public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // The quoted description goes into the exception message if the id is absent from source or
    // its view has another class. Construction therefore fails at once instead of leaving a null
    // field.
    target.collaboratorLevelDropDown = Utils.findRequiredViewAsType(source, R.id.collab_permission_level_drop_down, "field 'collaboratorLevelDropDown'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.badge, "field 'icon'", MonogramView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.collaborator_permission_progress, "field 'progress'", ProgressBar.class);
    target.ownerLabel = Utils.findRequiredViewAsType(source, R.id.owner_label, "field 'ownerLabel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws. Target is nulled before the fields are cleared, so this binding
    // cannot clear a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collaboratorLevelDropDown = null;
    target.icon = null;
    target.progress = null;
    target.ownerLabel = null;
    target.title = null;
    target.subTitle = null;
  }
}
