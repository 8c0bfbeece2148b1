/*
 * Binds the fragment's six view fields from a layout root and attaches the create-album click
 * handler, then clears them all on unbind. The constructor looks up each id under the source view,
 * checks its type and assigns it. unbind drops those references and the click listener so the
 * views are no longer held through the fragment.
 */
package com.pelbevia.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.AlbumView;
import com.pelbevia.android.ui.RecentAlbumsView;

public class AlbumPickerBottomSheetFragment_ViewBinding implements Unbinder {
  private AlbumPickerBottomSheetFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View createAlbumView;

  @UiThread
  public AlbumPickerBottomSheetFragment_ViewBinding(final AlbumPickerBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or a view of the wrong type fails with a message naming the
    // field.
    view = Utils.findRequiredView(source, R.id.create_album, "field 'createAlbum' and method 'onNewAlbumClick'");
    target.createAlbum = Utils.castView(view, R.id.create_album, "field 'createAlbum'", AlbumView.class);
    createAlbumView = view;
    // The debouncing listener ignores clicks that come right after one is handled, so a quick
    // double tap calls onNewAlbumClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNewAlbumClick();
      }
    });
    target.recentAlbumsTitle = Utils.findRequiredViewAsType(source, R.id.recent_albums_title, "field 'recentAlbumsTitle'", TextView.class);
    target.recentAlbums = Utils.findRequiredViewAsType(source, R.id.recent_albums, "field 'recentAlbums'", RecentAlbumsView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.albums_picker_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomBlend = Utils.findRequiredViewAsType(source, R.id.albums_recyclerView_bottom, "field 'mBottomBlend'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.albums_picker_progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPickerBottomSheetFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createAlbum = null;
    target.recentAlbumsTitle = null;
    target.recentAlbums = null;
    target.mRecyclerView = null;
    target.mBottomBlend = null;
    target.mProgressBar = null;

    createAlbumView.setOnClickListener(null);
    createAlbumView = null;
  }
}
