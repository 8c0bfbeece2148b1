/*
 * Connects AlbumView's icon and title fields to their views by id, and clears them again on
 * unbind. findRequiredViewAsType throws when an id is missing or the view has the wrong type. A
 * second unbind throws IllegalStateException, because the first call nulls target.
 */
package com.pelbevia.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class AlbumView_ViewBinding implements Unbinder {
  private AlbumView target;

  @UiThread
  public AlbumView_ViewBinding(AlbumView target) {
    // The one-argument form searches for the views inside the target itself.
    this(target, target);
  }

  @UiThread
  public AlbumView_ViewBinding(AlbumView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.album_picker_cover_imageView, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.album_picker_title_textView, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
