/*
 * Binds PrintShopActivity's views from a root view and wires the two buttons' clicks to
 * openPrintShop and openTermsAndConditions through debouncing listeners. The constructor fills
 * four view fields and keeps the two clicked views so that unbind can detach their listeners.
 * unbind clears everything and may run only once.
 */
package com.pelbevia.android.feature.printshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class PrintShopActivity_ViewBinding implements Unbinder {
  private PrintShopActivity target;

  private View printShopButtonView;

  private View termsButtonView;

  @UiThread
  public PrintShopActivity_ViewBinding(PrintShopActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintShopActivity_ViewBinding(final PrintShopActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent or the view has another type; the description
    // string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.text_printshop_info, "field 'mInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_printshop_open_print_shop, "field 'mLaunchPrintShopButton' and method 'openPrintShop'");
    target.mLaunchPrintShopButton = Utils.castView(view, R.id.button_printshop_open_print_shop, "field 'mLaunchPrintShopButton'", Button.class);
    // Kept so that unbind can remove the click listener.
    printShopButtonView = view;
    // The debouncing listener suppresses a rapid second click, so fast taps do not start the shop
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrintShop();
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.button_printshop_open_terms, "method 'openTermsAndConditions'");
    termsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsAndConditions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintShopActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mInfoTextView = null;
    target.mLaunchPrintShopButton = null;
    target.collapsingToolbarLayout = null;

    // Listeners are removed so the buttons no longer call back into the activity.
    printShopButtonView.setOnClickListener(null);
    printShopButtonView = null;
    termsButtonView.setOnClickListener(null);
    termsButtonView = null;
  }
}
