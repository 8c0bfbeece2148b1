/*
 * Links PhotoContentFragment to its layout. The constructor finds R.id.photo in the source view
 * and assigns it to photoView as a PhotoView. The lookup fails if that view is missing. unbind
 * clears the field and may run only once per binding.
 */
package com.pelbevia.android.feature.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.photoview.PhotoView;

public class PhotoContentFragment_ViewBinding implements Unbinder {
  private PhotoContentFragment target;

  @UiThread
  public PhotoContentFragment_ViewBinding(PhotoContentFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoContentFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
