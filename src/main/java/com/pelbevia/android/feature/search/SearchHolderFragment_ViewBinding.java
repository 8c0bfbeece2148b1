/*
 * Butter Knife binding that finds the fragment's recycler view and empty-state view in the
 * inflated layout and clears both on unbind.
 */
package com.pelbevia.android.feature.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public final class SearchHolderFragment_ViewBinding implements Unbinder {
  private SearchHolderFragment target;

  @UiThread
  public SearchHolderFragment_ViewBinding(SearchHolderFragment target, View source) {
    this.target = target;

    // The lookup is optional, so a layout without this id leaves the field null instead of
    // throwing; a view that is found is cast to RecyclerView.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.searchRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchEmptyView = source.findViewById(R.id.searchEmptyView);
  }

  @Override
  public void unbind() {
    SearchHolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchEmptyView = null;
  }
}
