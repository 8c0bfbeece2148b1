/*
 * Binds the album list view and the coordinator layout from the inflated view to the fragment's
 * fields, and sets them back to null on unbind.
 */
package com.pelbevia.android.feature.album.content;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public final class AlbumViewerFragment_ViewBinding implements Unbinder {
  private AlbumViewerFragment target;

  @UiThread
  public AlbumViewerFragment_ViewBinding(AlbumViewerFragment target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no such id. The quoted field
    // name only labels the error raised for a view of the wrong type.
    target.mAlbumViewerRecyclerView = Utils.findOptionalViewAsType(source, R.id.album_listview, "field 'mAlbumViewerRecyclerView'", AlbumViewerRecyclerView.class);
    target.mCoordinatorLayout = Utils.findOptionalViewAsType(source, R.id.album_viewer_coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AlbumViewerFragment target = this.target;
    // The target is cleared right after this check, so a second unbind call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumViewerRecyclerView = null;
    target.mCoordinatorLayout = null;
  }
}
