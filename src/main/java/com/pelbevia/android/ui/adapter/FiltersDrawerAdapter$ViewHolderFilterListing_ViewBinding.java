/*
 * Connects FiltersDrawerAdapter.ViewHolderFilterListing to its row layout. Four plain views are
 * looked up and cast straight into the holder's fields. The row container and the remove icon are
 * also given debouncing click listeners that call onClick and onRemoveClick. Each lookup throws if
 * its id is missing from the row. unbind clears the holder fields and both listeners, and throws
 * if it has already run.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class FiltersDrawerAdapter$ViewHolderFilterListing_ViewBinding implements Unbinder {
  private FiltersDrawerAdapter.ViewHolderFilterListing target;

  private View itemContainerView;

  private View removeIconView;

  @UiThread
  public FiltersDrawerAdapter$ViewHolderFilterListing_ViewBinding(
      final FiltersDrawerAdapter.ViewHolderFilterListing target, View source) {
    this.target = target;

    // One local holds each clickable view in turn, and its value is copied to a field so unbind
    // can reach that view later.
    View view3;
    target.filterThumbnail = Utils.findRequiredViewAsType(source, R.id.filter_thumbnail, "field 'filterThumbnail'", ImageView.class);
    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'filterIcon'", ImageView.class);
    target.filterNameTextView = Utils.findRequiredViewAsType(source, R.id.filter_name_textView, "field 'filterNameTextView'", TextView.class);
    target.filterCheckBox = Utils.findRequiredViewAsType(source, R.id.filter_checkBox, "field 'filterCheckBox'", CheckBox.class);
    view3 = Utils.findRequiredView(source, R.id.filter_item_container, "field 'filterItemContainer' and method 'onClick'");
    target.filterItemContainer = Utils.castView(view3, R.id.filter_item_container, "field 'filterItemContainer'", LinearLayout.class);
    itemContainerView = view3;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one it has accepted.
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view3 = Utils.findRequiredView(source, R.id.remove_filter_icon, "field 'removeFilterButton' and method 'onRemoveClick'");
    target.removeFilterButton = Utils.castView(view3, R.id.remove_filter_icon, "field 'removeFilterButton'", ImageView.class);
    removeIconView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersDrawerAdapter.ViewHolderFilterListing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind fail at the check above.
    this.target = null;

    target.filterThumbnail = null;
    target.filterIcon = null;
    target.filterNameTextView = null;
    target.filterCheckBox = null;
    target.filterItemContainer = null;
    target.removeFilterButton = null;

    // The listeners are removed so the views no longer reference the old holder.
    itemContainerView.setOnClickListener(null);
    itemContainerView = null;
    removeIconView.setOnClickListener(null);
    removeIconView = null;
  }
}
