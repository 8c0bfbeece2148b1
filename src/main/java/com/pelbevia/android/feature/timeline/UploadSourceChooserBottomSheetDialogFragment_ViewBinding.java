/*
 * Binds the two source containers of the upload sheet to the fragment's fields and routes clicks
 * on both to onViewClicked. The constructor must run on the inflated sheet layout. unbind reverses
 * every step and can run only once; a second call throws IllegalStateException.
 */
package com.pelbevia.android.feature.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class UploadSourceChooserBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private UploadSourceChooserBottomSheetDialogFragment target;

  private View cameraUploadView;
  private View deviceUploadView;

  @UiThread
  public UploadSourceChooserBottomSheetDialogFragment_ViewBinding(UploadSourceChooserBottomSheetDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.action_camera_upload_container, "field 'actionCameraUploadContainer' and method 'onViewClicked'");
    target.actionCameraUploadContainer = Utils.castView(view, R.id.action_camera_upload_container, "field 'actionCameraUploadContainer'", LinearLayout.class);
    cameraUploadView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_device_upload_container, "field 'actionDeviceUploadContainer' and method 'onViewClicked'");
    target.actionDeviceUploadContainer = Utils.castView(view, R.id.action_device_upload_container, "field 'actionDeviceUploadContainer'", LinearLayout.class);
    deviceUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadSourceChooserBottomSheetDialogFragment target = this.target;
    // Nulling target first is the guard that makes unbind run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionCameraUploadContainer = null;
    target.actionDeviceUploadContainer = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click handlers.
    cameraUploadView.setOnClickListener(null);
    cameraUploadView = null;
    deviceUploadView.setOnClickListener(null);
    deviceUploadView = null;
  }
}
