/*
 * Binds a TimelinePresenter to a view hierarchy with Butter Knife: the constructor looks up eight
 * child views of source by id and loads three strings, and unbind clears the view fields again.
 * The instance keeps the target until unbind, which may be called only once.
 */
package com.pelbevia.android.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.custom.CustomFastScrollView;

public class TimelinePresenter_ViewBinding implements Unbinder {
  private TimelinePresenter target;

  @UiThread
  public TimelinePresenter_ViewBinding(TimelinePresenter target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // absent, and the AsType form also does so when the view has another class; the quoted field
    // name is used in that message.
    target.mTimelineListView = Utils.findRequiredViewAsType(source, R.id.timeline_listview, "field 'mTimelineListView'", ListView.class);
    target.mFastScrollView = Utils.findRequiredViewAsType(source, R.id.fastScroll, "field 'mFastScrollView'", CustomFastScrollView.class);
    target.mEmptyTimelineView = Utils.findRequiredView(source, R.id.empty_timeline, "field 'mEmptyTimelineView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.uploadProgressHeader = Utils.findRequiredView(source, R.id.uploadProgressHeader, "field 'uploadProgressHeader'");
    target.uploadProgressText = Utils.findRequiredViewAsType(source, R.id.uploadProgressText, "field 'uploadProgressText'", TextView.class);
    target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
    target.viewUploadsButton = Utils.findRequiredViewAsType(source, R.id.viewUploadsButton, "field 'viewUploadsButton'", Button.class);

    // The strings come from the resources of the source view's context, so they reflect that
    // context's configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.nav_timeline);
    target.mLoadingTitle = res.getString(R.string.nav_timeline_loading);
    target.mErrorTitle = res.getString(R.string.error_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second unbind throw instead of nulling the fields twice.
    TimelinePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; mTitle, mLoadingTitle and mErrorTitle keep their strings
    // after unbind.
    target.mTimelineListView = null;
    target.mFastScrollView = null;
    target.mEmptyTimelineView = null;
    target.mSwipeRefreshLayout = null;
    target.uploadProgressHeader = null;
    target.uploadProgressText = null;
    target.uploadProgressBar = null;
    target.viewUploadsButton = null;
  }
}
