/*
 * Butter Knife binding for RedeemVoucherFragment. The constructor finds the voucher EditText and
 * stores it in the fragment, and wires the subscription button to the fragment's onClick. unbind
 * reverses both and can run only once.
 */
package com.pelbevia.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class RedeemVoucherFragment_ViewBinding implements Unbinder {
  private RedeemVoucherFragment target;

  private View seeSubscriptionButton;

  @UiThread
  public RedeemVoucherFragment_ViewBinding(final RedeemVoucherFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the message names the field.
    target.mVoucherEditText = Utils.findRequiredViewAsType(source, R.id.voucher_editText, "field 'mVoucherEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.see_subscription_button, "method 'onClick'");
    seeSubscriptionButton = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so onClick is
    // not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemVoucherFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoucherEditText = null;

    // Removes the click listener so the button no longer calls into the released fragment.
    seeSubscriptionButton.setOnClickListener(null);
    seeSubscriptionButton = null;
  }
}
