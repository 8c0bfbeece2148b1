/*
 * Binds the list, refresh layout, progress bar and two empty-state views of an AlbumFragment from
 * a given root view, and nulls them on unbind, which may run only once.
 */
package com.pelbevia.android.feature.album;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public final class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.albumsList = Utils.findRequiredViewAsType(source, R.id.albums_list, "field 'albumsList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.no_content_view, "field 'noContentView'", TextView.class);
    // Unlike the other lookups this one checks presence only, not type, so noAlbumsView stays a
    // plain View and any widget with that id is accepted.
    target.noAlbumsView = Utils.findRequiredView(source, R.id.empty_albums_list, "field 'noAlbumsView'");
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // Target is nulled before the fields, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumsList = null;
    target.swipeRefreshLayout = null;
    target.mainProgress = null;
    target.noContentView = null;
    target.noAlbumsView = null;
  }
}
