/*
 * Binds InputDialogFragment's text field and its wrapper from the dialog layout, and clears both
 * fields on unbind.
 */
package com.pelbevia.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class InputDialogFragment_ViewBinding implements Unbinder {
  private InputDialogFragment target;

  @UiThread
  public InputDialogFragment_ViewBinding(InputDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails when onCreateDialog binds.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_dialog_editText, "field 'mEditText'", EditText.class);
    target.mEditTextWrapper = Utils.findRequiredViewAsType(source, R.id.input_editText_wrapper, "field 'mEditTextWrapper'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialogFragment target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mEditTextWrapper = null;
  }
}
