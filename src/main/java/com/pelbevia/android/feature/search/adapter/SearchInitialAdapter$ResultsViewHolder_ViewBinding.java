/*
 * Binds four optional views of a row into the holder's fields and clears them on unbind. An
 * optional lookup yields null when the id is absent, so any of these fields may be null after
 * binding. A view of the wrong type still causes an exception.
 */
package com.pelbevia.android.feature.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

/**
 * Binds a search_image_row to the recent/suggested tag holder; every field is optional.
 */
public class SearchInitialAdapter$ResultsViewHolder_ViewBinding implements Unbinder {
  private SearchInitialAdapter.ResultsViewHolder target;

  @UiThread
  public SearchInitialAdapter$ResultsViewHolder_ViewBinding(SearchInitialAdapter.ResultsViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findOptionalViewAsType(source, R.id.search_imagerow_label, "field 'label'", TextView.class);
    target.detail = Utils.findOptionalViewAsType(source, R.id.search_imagerow_description, "field 'detail'", TextView.class);
    target.counter = Utils.findOptionalViewAsType(source, R.id.search_imagerow_counter, "field 'counter'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.search_imagerow_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInitialAdapter.ResultsViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.detail = null;
    target.counter = null;
    target.imageView = null;
  }
}
