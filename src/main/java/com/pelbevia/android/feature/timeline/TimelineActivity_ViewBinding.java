/*
 * Finds six views in the activity's layout and stores them in TimelineActivity fields, then clears
 * those fields on unbind. Every lookup is required, so a missing id or a view of the wrong class
 * throws while the binding is being built. unbind works only once per binding.
 */
package com.pelbevia.android.feature.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.TutorialBanner;

public class TimelineActivity_ViewBinding implements Unbinder {
  private TimelineActivity target;

  @UiThread
  public TimelineActivity_ViewBinding(TimelineActivity target) {
    // The window's decor view is the root of the whole window, so the lookups search all of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimelineActivity_ViewBinding(TimelineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // The quoted field name only appears in the exception message when the view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.selectTutorialBanner = Utils.findRequiredViewAsType(source, R.id.select_tutorial, "field 'selectTutorialBanner'", TutorialBanner.class);
    target.createGalleryTutorialBanner = Utils.findRequiredViewAsType(source, R.id.gallery_create_tutorial, "field 'createGalleryTutorialBanner'", TutorialBanner.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.selectTutorialBanner = null;
    target.createGalleryTutorialBanner = null;
    target.coordinatorLayout = null;
  }
}
