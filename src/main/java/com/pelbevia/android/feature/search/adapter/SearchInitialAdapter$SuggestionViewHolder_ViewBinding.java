/*
 * Binds the optional text and button views of a row into the holder and nulls them on unbind. An
 * absent id leaves its field null rather than causing a failure.
 */
package com.pelbevia.android.feature.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

/**
 * Binds a search_row header to its holder; both fields are optional.
 */
public class SearchInitialAdapter$SuggestionViewHolder_ViewBinding implements Unbinder {
  private SearchInitialAdapter.SuggestionViewHolder target;

  @UiThread
  public SearchInitialAdapter$SuggestionViewHolder_ViewBinding(SearchInitialAdapter.SuggestionViewHolder target,
      View source) {
    // There is no one-argument constructor here, so the caller must pass the row view to search.
    this.target = target;

    target.textView = Utils.findOptionalViewAsType(source, R.id.search_row_text, "field 'textView'", TextView.class);
    target.button = Utils.findOptionalViewAsType(source, R.id.search_row_button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInitialAdapter.SuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.textView = null;
    target.button = null;
  }
}
