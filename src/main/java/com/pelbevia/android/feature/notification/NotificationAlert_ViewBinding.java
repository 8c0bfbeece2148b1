/*
 * Looks up six views by id, stores them in the alert's fields and clears them again on unbind. The
 * target field also serves as the bound flag: non-null means bound, and unbind sets it to null so
 * that a second unbind is detected.
 */
package com.pelbevia.android.feature.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

/**
 * Binds the views of a NotificationAlert, which is itself the search root after inflating
 * alert_notification into itself.
 */
public class NotificationAlert_ViewBinding implements Unbinder {
  private NotificationAlert target;

  @UiThread
  public NotificationAlert_ViewBinding(NotificationAlert target) {
    // With no separate root, the alert's own view tree is searched. The ids must therefore already
    // exist among the alert's children when this constructor runs.
    this(target, target);
  }

  @UiThread
  public NotificationAlert_ViewBinding(NotificationAlert target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used only in that exception's message.
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.notificationDismissButton = Utils.findRequiredViewAsType(source, R.id.notification_button_dismiss, "field 'notificationDismissButton'", Button.class);
    target.notificationAcceptButton = Utils.findRequiredViewAsType(source, R.id.notification_button_accept, "field 'notificationAcceptButton'", Button.class);
    target.notificationTitleTextView = Utils.findRequiredViewAsType(source, R.id.notification_title_textview, "field 'notificationTitleTextView'", TextView.class);
    target.notificationDescTextView = Utils.findRequiredViewAsType(source, R.id.notification_desc_textview, "field 'notificationDescTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAlert target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even if the alert object lives on.
    target.holder = null;
    target.imageView = null;
    target.notificationDismissButton = null;
    target.notificationAcceptButton = null;
    target.notificationTitleTextView = null;
    target.notificationDescTextView = null;
  }
}
