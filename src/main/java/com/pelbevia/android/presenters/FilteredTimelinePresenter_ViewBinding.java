/*
 * Connects a FilteredTimelinePresenter's view fields to the views under a root and routes clicks
 * on the empty-view button to retry. The constructor looks up each view by id and type and fails
 * if one is missing or of the wrong type. unbind reverses this by nulling the fields and removing
 * the click listener.
 */
package com.pelbevia.android.presenters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class FilteredTimelinePresenter_ViewBinding implements Unbinder {
  private FilteredTimelinePresenter target;

  private View emptyViewButton;

  @UiThread
  public FilteredTimelinePresenter_ViewBinding(final FilteredTimelinePresenter target, View source) {
    this.target = target;

    View view;
    target.mFilteredTimelineListview = Utils.findRequiredViewAsType(source, R.id.filtered_timeline_listview, "field 'mFilteredTimelineListview'", ListView.class);
    target.mEmptyViewLayout = Utils.findRequiredViewAsType(source, R.id.filtered_timeline_empty_view_container, "field 'mEmptyViewLayout'", FrameLayout.class);
    target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'mEmptyViewTitle'", TextView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_view_button, "field 'mErrorViewButton' and method 'retry'");
    target.mErrorViewButton = Utils.castView(view, R.id.empty_view_button, "field 'mErrorViewButton'", Button.class);
    // Kept so that unbind can remove the listener after the presenter's own button field has been
    // cleared.
    emptyViewButton = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap triggers retry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilteredTimelinePresenter target = this.target;
    // A second call to unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilteredTimelineListview = null;
    target.mEmptyViewLayout = null;
    target.mEmptyViewTitle = null;
    target.mEmptyViewMessage = null;
    target.mErrorViewButton = null;

    emptyViewButton.setOnClickListener(null);
    emptyViewButton = null;
  }
}
