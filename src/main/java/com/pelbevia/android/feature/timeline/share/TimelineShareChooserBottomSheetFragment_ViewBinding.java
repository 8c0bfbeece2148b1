/*
 * Binds the share chooser's recycler view field to its view in an inflated layout through
 * ButterKnife, and clears the field again on unbind.
 */
package com.pelbevia.android.feature.timeline.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class TimelineShareChooserBottomSheetFragment_ViewBinding implements Unbinder {
  private TimelineShareChooserBottomSheetFragment target;

  @UiThread
  public TimelineShareChooserBottomSheetFragment_ViewBinding(TimelineShareChooserBottomSheetFragment target,
      View source) {
    this.target = target;

    target.mShareProvidersRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeline_share_providers_recyclerView, "field 'mShareProvidersRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, since the first call sets target to null. The constructor's lookup
    // throws if the id is missing or the view is not a RecyclerView.
    TimelineShareChooserBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareProvidersRecyclerView = null;
  }
}
