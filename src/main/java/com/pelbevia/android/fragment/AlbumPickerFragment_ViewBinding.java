/*
 * Binds AlbumPickerFragment's views from an inflated layout and routes clicks on the create-album
 * view to onNewAlbumClick, then undoes all of it in unbind. The constructor looks up each view by
 * id as a required view, so a missing one fails binding. It keeps the create-album view so its
 * listener can be removed later. unbind can succeed only once per binding.
 */
package com.pelbevia.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class AlbumPickerFragment_ViewBinding implements Unbinder {
  private AlbumPickerFragment target;

  private View createAlbumView;

  @UiThread
  public AlbumPickerFragment_ViewBinding(final AlbumPickerFragment target, View source) {
    this.target = target;

    target.mRecyclerViewDivider = Utils.findRequiredView(source, R.id.recyclerView_divider, "field 'mRecyclerViewDivider'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.albums_picker_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomBlend = Utils.findRequiredViewAsType(source, R.id.albums_recyclerView_bottom, "field 'mBottomBlend'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.albums_picker_progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Kept in this class rather than on the target, because unbind has to detach this listener.
    createAlbumView = Utils.findRequiredView(source, R.id.create_album, "method 'onNewAlbumClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // calls onNewAlbumClick only once.
    createAlbumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNewAlbumClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPickerFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDivider = null;
    target.mRecyclerView = null;
    target.mBottomBlend = null;
    target.mProgressBar = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    createAlbumView.setOnClickListener(null);
    createAlbumView = null;
  }
}
