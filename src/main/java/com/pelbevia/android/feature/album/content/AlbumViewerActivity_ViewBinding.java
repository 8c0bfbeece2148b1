/*
 * Binds the views of an AlbumViewerActivity from a root view and routes touches on two of them to
 * the activity's onTouch method. The coordinator and the gallery container each get a touch
 * listener that forwards the touched view and event. The binding keeps those two views so unbind
 * can detach the listeners after clearing the activity's fields. unbind may run only once; a
 * second call throws.
 */
package com.pelbevia.android.feature.album.content;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.feature.album.monogram.ScrollableMonogramHolderView;
import com.pelbevia.android.ui.TutorialBanner;

public final class AlbumViewerActivity_ViewBinding implements Unbinder {
  private AlbumViewerActivity target;

  /**
   * Kept only so unbind can remove the touch listener; the activity's own coordinatorLayout field
   * is nulled separately.
   */
  private View coordinatorView;

  private View galleryContainerView;

  @UiThread
  public AlbumViewerActivity_ViewBinding(AlbumViewerActivity target) {
    // Uses the window decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint suppression covers attaching touch listeners to views that do not override
   * performClick.
   */
  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public AlbumViewerActivity_ViewBinding(final AlbumViewerActivity target, View source) {
    this.target = target;

    View view;
    // Found once without a type check and then cast, so the same view object serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.coordinator, "field 'coordinatorLayout' and method 'onTouch'");
    // castView throws if the coordinator id resolves to something other than a CoordinatorLayout.
    target.coordinatorLayout = Utils.castView(view, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    coordinatorView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Returns whatever the activity's onTouch returns; true consumes the event, so the view's
        // own touch handling does not run.
        return target.onTouch(touchedView, event);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expandedTitleContainer = Utils.findRequiredViewAsType(source, R.id.expanded_title_container, "field 'expandedTitleContainer'", LinearLayout.class);
    target.collapseHolder = Utils.findRequiredViewAsType(source, R.id.collapse_holder, "field 'collapseHolder'", LinearLayout.class);
    target.expandedToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.expanded_toolbar_title, "field 'expandedToolbarTitleTextView'", EditText.class);
    target.expandedToolbarDateTextView = Utils.findRequiredViewAsType(source, R.id.expanded_toolbar_date_range, "field 'expandedToolbarDateTextView'", TextView.class);
    target.scrollableMonogramHolder = Utils.findRequiredViewAsType(source, R.id.scrollableMonogramHolder, "field 'scrollableMonogramHolder'", ScrollableMonogramHolderView.class);
    target.shareTutorialBanner = Utils.findRequiredViewAsType(source, R.id.gallery_share_tutorial, "field 'shareTutorialBanner'", TutorialBanner.class);
    target.addPhotosFab = Utils.findRequiredViewAsType(source, R.id.addPhotosFab, "field 'addPhotosFab'", FloatingActionButton.class);
    // The gallery container has no field in the activity; it is looked up only to attach the same
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.gallery_fragment_container, "method 'onTouch'");
    galleryContainerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouch(touchedView, event);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumViewerActivity target = this.target;
    // Target is cleared before the fields, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.expandedTitleContainer = null;
    target.collapseHolder = null;
    target.expandedToolbarTitleTextView = null;
    target.expandedToolbarDateTextView = null;
    target.scrollableMonogramHolder = null;
    target.shareTutorialBanner = null;
    target.addPhotosFab = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // the activity.
    coordinatorView.setOnTouchListener(null);
    coordinatorView = null;
    galleryContainerView.setOnTouchListener(null);
    galleryContainerView = null;
  }
}
