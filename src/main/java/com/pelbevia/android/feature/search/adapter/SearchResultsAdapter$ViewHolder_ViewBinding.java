/*
 * Binds six views of a result row into the holder and clears them all on unbind. Five go through
 * optional lookups, which return null for a missing id but still reject a view of the wrong type.
 */
package com.pelbevia.android.feature.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

/**
 * Binds a search_image_row to the result holder; every field is optional.
 */
public class SearchResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultsAdapter.ViewHolder target;

  @UiThread
  public SearchResultsAdapter$ViewHolder_ViewBinding(SearchResultsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findOptionalViewAsType(source, R.id.search_imagerow, "field 'root'", ConstraintLayout.class);
    target.label = Utils.findOptionalViewAsType(source, R.id.search_imagerow_label, "field 'label'", TextView.class);
    target.detail = Utils.findOptionalViewAsType(source, R.id.search_imagerow_description, "field 'detail'", TextView.class);
    target.counter = Utils.findOptionalViewAsType(source, R.id.search_imagerow_counter, "field 'counter'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.search_imagerow_image, "field 'imageView'", ImageView.class);
    // The separator uses a plain findViewById. It is null when absent, gets no type check and has
    // no field name for error messages.
    target.separator = source.findViewById(R.id.separator);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.root = null;
    target.label = null;
    target.detail = null;
    target.counter = null;
    target.imageView = null;
    target.separator = null;
  }
}
