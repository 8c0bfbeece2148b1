/*
 * Looks up the four empty-state views of an AlbumAccessDeniedFragment in a given view tree and
 * stores them in its fields, then clears them again on unbind. The constructor does the binding,
 * and unbind may run once after it; a second call throws.
 */
package com.pelbevia.android.feature.album;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public final class AlbumAccessDeniedFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the binding as already cleared.
   */
  private AlbumAccessDeniedFragment target;

  @UiThread
  public AlbumAccessDeniedFragment_ViewBinding(AlbumAccessDeniedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given type,
    // so a layout mismatch fails at bind time rather than at first use.
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'emptyTitle'", TextView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'emptyMessage'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'emptyImage'", ImageView.class);
    target.emptyButton = Utils.findRequiredViewAsType(source, R.id.empty_view_button, "field 'emptyButton'", Button.class);
  }

  @Override
  public void unbind() {
    AlbumAccessDeniedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTitle = null;
    target.emptyMessage = null;
    target.emptyImage = null;
    target.emptyButton = null;
  }
}
