/*
 * Shows the filter category items from FiltersDrawerAdapter as a flat list with a single row
 * layout, each row bound through ViewHolderFilterListing. Every row reports view type 0, and
 * removeFilter does nothing in this subclass.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbevia.android.R;
import com.pelbevia.android.listener.FiltersDrawerAdapterListener;
import com.pelbevia.android.model.FilterCategoryItem;

import java.util.ArrayList;
import java.util.Set;

public class ListFiltersDrawerAdapter extends FiltersDrawerAdapter {
    public ListFiltersDrawerAdapter(Context c, FiltersDrawerAdapterListener listener, ArrayList<FilterCategoryItem> items, Set<FilterCategoryItem> appliedFilters) {
        super(c, listener, items, appliedFilters);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.filter_drawer_item, parent, false);
        return new ViewHolderFilterListing(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderFilterListing.
        final FilterCategoryItem item = mItems.get(position);
        final ViewHolderFilterListing viewHolder = (ViewHolderFilterListing) holder;

        viewHolder.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null mItems counts as an empty list.
        if (mItems != null)
            return mItems.size();
        else
            return 0;
    }

    @Override
    protected void removeFilter(FilterCategoryItem item) {
    }
}
