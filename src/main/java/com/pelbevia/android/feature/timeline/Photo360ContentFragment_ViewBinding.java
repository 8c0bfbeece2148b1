/*
 * Links Photo360ContentFragment to its layout. The constructor finds R.id.photo in the source view
 * and assigns it to photoView as a VrPanoramaView. The lookup fails if that view is missing.
 * unbind clears the field and may run only once per binding.
 */
package com.pelbevia.android.feature.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.pelbevia.android.R;

public class Photo360ContentFragment_ViewBinding implements Unbinder {
  private Photo360ContentFragment target;

  @UiThread
  public Photo360ContentFragment_ViewBinding(Photo360ContentFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", VrPanoramaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Photo360ContentFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
