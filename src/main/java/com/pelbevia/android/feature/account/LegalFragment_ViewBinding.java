/*
 * Binds the legal screen's footer text view and routes clicks on the EULA view to onLegalClicked.
 * unbind clears both and may run only once, because a second call throws.
 */
package com.pelbevia.android.feature.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class LegalFragment_ViewBinding implements Unbinder {
  private LegalFragment target;

  private View eulaView;

  @UiThread
  public LegalFragment_ViewBinding(final LegalFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups here throw if the layout lacks the id, so the layout must contain the footer
    // and the EULA view.
    target.copyrightFooter = Utils.findRequiredViewAsType(source, R.id.copyright_footer, "field 'copyrightFooter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eula, "method 'onLegalClicked'");
    eulaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLegalClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyrightFooter = null;

    eulaView.setOnClickListener(null);
    eulaView = null;
  }
}
