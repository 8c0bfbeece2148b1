/*
 * Looks up the toolbar of a RedeemVoucherActivity and assigns it to the activity's toolbar field,
 * then clears that field on unbind.
 */
package com.pelbevia.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class RedeemVoucherActivity_ViewBinding implements Unbinder {
  private RedeemVoucherActivity target;

  @UiThread
  public RedeemVoucherActivity_ViewBinding(RedeemVoucherActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemVoucherActivity_ViewBinding(RedeemVoucherActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemVoucherActivity target = this.target;
    // target is nulled just below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
