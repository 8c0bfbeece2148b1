package com.pelbevia.android.feature.tagging;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

/**
 * Binds the tag search list and its empty view; both are optional.
 */
public final class TagSearchFragment_ViewBinding implements Unbinder {
  private TagSearchFragment target;

  @UiThread
  public TagSearchFragment_ViewBinding(TagSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.searchRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchEmptyView = source.findViewById(R.id.searchEmptyView);
  }

  @Override
  public void unbind() {
    TagSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchEmptyView = null;
  }
}
