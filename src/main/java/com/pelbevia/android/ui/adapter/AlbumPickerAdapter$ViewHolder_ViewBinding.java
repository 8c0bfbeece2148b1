/*
 * Connects the album_item view of an album row to AlbumPickerAdapter.ViewHolder. The view is
 * looked up in the row, cast into the holder's albumItem field and given a debouncing click
 * listener that calls onAlbumItemClick. unbind reverses both steps and may run only once per
 * binding.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.AlbumView;

public class AlbumPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumPickerAdapter.ViewHolder target;

  private View albumItemView;

  @UiThread
  public AlbumPickerAdapter$ViewHolder_ViewBinding(final AlbumPickerAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.album_item, "field 'albumItem' and method 'onAlbumItemClick'");
    target.albumItem = Utils.castView(view, R.id.album_item, "field 'albumItem'", AlbumView.class);
    albumItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPickerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumItem = null;

    albumItemView.setOnClickListener(null);
    albumItemView = null;
  }
}
