/*
 * Binds CheckboxAlertDialogFragment's four view fields from the inflated layout and forwards
 * checkbox clicks to its onViewClicked; unbind undoes this exactly once.
 */
package com.pelbevia.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class CheckboxAlertDialogFragment_ViewBinding implements Unbinder {
  private CheckboxAlertDialogFragment target;

  private View checkboxView;

  @UiThread
  public CheckboxAlertDialogFragment_ViewBinding(final CheckboxAlertDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.checkbox_alert_dialog_title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.checkbox_alert_dialog_message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_alert_checkbox, "field 'mCheckbox' and method 'onViewClicked'");
    target.mCheckbox = Utils.castView(view, R.id.checkbox_alert_checkbox, "field 'mCheckbox'", CheckBox.class);
    // Kept so unbind can remove the click listener after the fragment's fields are cleared.
    checkboxView = view;
    // The debouncing listener ignores further clicks until its re-enable task runs on the main
    // thread, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mButton = Utils.findRequiredViewAsType(source, R.id.checkbox_alert_dialog_button, "field 'mButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckboxAlertDialogFragment target = this.target;
    // A second unbind throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;
    target.mCheckbox = null;
    target.mButton = null;

    checkboxView.setOnClickListener(null);
    checkboxView = null;
  }
}
