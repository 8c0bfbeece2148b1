/*
 * Wires the four views of a contact row into the holder's fields by resource id and clears them
 * again on unbind. The constructor must run before the holder uses its views. Each quoted string
 * names the field in the error raised when a view is missing or has the wrong type.
 */
package com.pelbevia.android.feature.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class ContactsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsListAdapter.ViewHolder target;

  @UiThread
  public ContactsListAdapter$ViewHolder_ViewBinding(ContactsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.contact_avatar_container, "field 'avatar'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_name_textView, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.contact_email_textView, "field 'email'", TextView.class);
    target.selected = Utils.findRequiredView(source, R.id.contact_selected_checkmark, "field 'selected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListAdapter.ViewHolder target = this.target;
    // Unbinding works once: the first call nulls target, so a second call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.email = null;
    target.selected = null;
  }
}
