/*
 * Binds an AccountFragment's views from an inflated layout into its fields and routes clicks on
 * the manage button to the fragment; unbind reverses this. The constructor needs the layout
 * already inflated and runs on the UI thread. unbind may run only once, because a second call
 * finds target cleared and throws.
 */
package com.pelbevia.android.feature.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public final class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * Kept so that unbind can detach the click listener after the target reference has been dropped.
   */
  private View canonManageView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // The name view is optional: if the layout lacks that id the field is left null, so the
    // fragment must cope with it. Every other lookup here throws when its id is missing.
    target.nameTextView = Utils.findOptionalViewAsType(source, R.id.setting_account_name, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.setting_account_email, "field 'emailTextView'", TextView.class);
    target.emailErrorTextView = Utils.findRequiredViewAsType(source, R.id.email_error_txt, "field 'emailErrorTextView'", TextView.class);
    target.emailErrorDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.email_error_sub_txt, "field 'emailErrorDescriptionTextView'", TextView.class);
    target.emailErrorLayout = Utils.findRequiredViewAsType(source, R.id.email_error_layout, "field 'emailErrorLayout'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.grey_divider, "field 'divider'");
    target.mAvailableStorageTextView = Utils.findRequiredViewAsType(source, R.id.storage_settings_available_textView, "field 'mAvailableStorageTextView'", TextView.class);
    target.mStorageMessageTextView = Utils.findRequiredViewAsType(source, R.id.storage_message_textView, "field 'mStorageMessageTextView'", TextView.class);
    target.mManageStorageButton = Utils.findRequiredViewAsType(source, R.id.storage_manage_button, "field 'mManageStorageButton'", Button.class);
    target.mStorageBar = Utils.findRequiredViewAsType(source, R.id.storage_progressBar, "field 'mStorageBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.renneria_manage_button, "method 'onCanonManageClick'");
    canonManageView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onCanonManageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCanonManageClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail on the check above instead
    // of nulling the fields again.
    this.target = null;

    target.nameTextView = null;
    target.emailTextView = null;
    target.emailErrorTextView = null;
    target.emailErrorDescriptionTextView = null;
    target.emailErrorLayout = null;
    target.divider = null;
    target.mAvailableStorageTextView = null;
    target.mStorageMessageTextView = null;
    target.mManageStorageButton = null;
    target.mStorageBar = null;

    // Removing the listener stops the button from keeping a callback into the fragment after
    // unbinding.
    canonManageView.setOnClickListener(null);
    canonManageView = null;
  }
}
