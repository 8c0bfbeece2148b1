/*
 * Base adapter for the filters drawer: it holds the filter items, the set of selected items and a
 * listener, and fills a filter row from a FilterCategoryItem. ViewHolderFilterListing.bind runs
 * four helpers in turn, for the icon, checkbox, name and container. Checking or unchecking a row
 * edits the shared selection set and notifies the listener. Tapping a super-category row asks the
 * listener to open that category. The remove icon notifies the listener and then calls
 * removeFilter, which subclasses implement.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbevia.android.R;
import com.pelbevia.android.listener.FiltersDrawerAdapterListener;
import com.pelbevia.android.model.FilterCategoryItem;
import com.pelbevia.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class FiltersDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final int FILTER_ITEM_VIEW_TYPE = 0;
    protected final int SEARCH_VIEW_TYPE = 1;
    protected final int BUTTON_VIEW_TYPE = 2;
    protected final int SECTION_HEADER_VIEW_TYPE = 3;
    protected final int FILTER_ACTIVE_ITEM_VIEW_TYPE = 4;

    protected Context mContext;

    protected Set<FilterCategoryItem> mSelectedItems;
    protected ArrayList<FilterCategoryItem> mItems;
    protected FiltersDrawerAdapterListener mFiltersAdapterListener;

    public FiltersDrawerAdapter(Context context, FiltersDrawerAdapterListener filtersAdapterListener, ArrayList<FilterCategoryItem> items, Set<FilterCategoryItem> selectedIndices) {
        mContext = context;
        mFiltersAdapterListener = filtersAdapterListener;
        mItems = items;
        // A null selection becomes an empty set so later contains, add and remove calls never see
        // null; a non-null set is kept as given, so checkbox changes edit the caller's set.
        mSelectedItems = selectedIndices == null ? new HashSet<FilterCategoryItem>() : selectedIndices;
    }

    public void updateItems(ArrayList<FilterCategoryItem> items, Set<FilterCategoryItem> selectedIndices) {
        mItems = items;
        mSelectedItems = selectedIndices == null ? new HashSet<FilterCategoryItem>() : selectedIndices;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the items and keeps the current selection.
     */
    public void updateTagItems(ArrayList<FilterCategoryItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /* *************************************************************************
     * *****************  Bind Item ViewHolder Methods  ************************
     * *************************************************************************
     */

    private void bindIcon(FilterCategoryItem item, ViewHolderFilterListing holder) {
        // DRAWABLE items show a resource drawable, COLOR items fill the thumbnail with a color,
        // and any other type, null included, loads a preview image. The view not in use is set to
        // GONE so a recycled row never shows both.
        if (item.getIconType() == FilterCategoryItem.FilterIconType.DRAWABLE) {
            holder.filterIcon.setVisibility(View.VISIBLE);
            holder.filterThumbnail.setVisibility(View.GONE);
            holder.filterIcon.setImageDrawable(ContextCompat.getDrawable(mContext, item.getIconRes()));
        } else if (item.getIconType() == FilterCategoryItem.FilterIconType.COLOR){
            holder.filterIcon.setVisibility(View.GONE);
            holder.filterThumbnail.setVisibility(View.VISIBLE);
            bindColor(holder, item);
        } else {
            holder.filterIcon.setVisibility(View.GONE);
            holder.filterThumbnail.setVisibility(View.VISIBLE);
            bindThumbnail(holder, item.getPreviewUrl());
        }
    }

    private void bindColor(ViewHolderFilterListing holder, FilterCategoryItem item) {
        // For COLOR items, the value from getIconRes is used as a color, not as a resource id.
        holder.filterThumbnail.setBackgroundColor(item.getIconRes());
    }

    private void bindCheckBox(final FilterCategoryItem item, final ViewHolderFilterListing holder) {
        if (item.isSuperCategoryItem()) {
            holder.filterCheckBox.setVisibility(View.GONE);
        } else {
            holder.filterCheckBox.setVisibility(View.VISIBLE);

            // The old listener is removed before setChecked; otherwise restoring a recycled row's
            // state would fire it, adding or removing the previously bound item and notifying the
            // listener.
            holder.filterCheckBox.setOnCheckedChangeListener(null);
            if (mSelectedItems.contains(item)) {
                holder.filterCheckBox.setChecked(true);
            } else {
                holder.filterCheckBox.setChecked(false);
            }


            // The new listener captures this row's item, so each toggle updates the selection set
            // and notifies the listener for that item only.
            holder.filterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mSelectedItems.add(item);
                        mFiltersAdapterListener.onFilterAdded(item);
                    } else {
                        mSelectedItems.remove(item);
                        mFiltersAdapterListener.onFilterRemoved(item);
                    }
                }
            });
        }
    }

    private void bindName(FilterCategoryItem item, ViewHolderFilterListing holder) {
        // Super categories show their plain name; other filters show their printable name.
        if (item.isSuperCategoryItem()) {
            holder.filterNameTextView.setText(item.getName());
        } else {
            holder.filterNameTextView.setText(item.getPrintableName());
        }
    }

    private void bindContainer(FilterCategoryItem item, ViewHolderFilterListing holder) {
        // Super-category rows take clicks on the container. Leaf rows do not take container
        // clicks, gain focus on touch instead, and lose their background.
        if (item.isSuperCategoryItem()) {
            holder.filterItemContainer.setClickable(true);
            holder.filterItemContainer.setFocusableInTouchMode(false);
        } else {
            holder.filterItemContainer.setClickable(false);
            holder.filterItemContainer.setFocusableInTouchMode(true);
            holder.filterItemContainer.setBackground(null);
        }
    }

    private void bindThumbnail(RecyclerView.ViewHolder holder, String previewUrl) {
        final ViewHolderFilterListing holderPost = (ViewHolderFilterListing) holder;
        final int imageWidth = holderPost.filterThumbnail.getLayoutParams().width;

        // A null preview path gives an empty Uri; otherwise the path is appended to a fixed base
        // address.
        Uri uri = previewUrl == null ? Uri.parse("") : Uri.parse("https://cdn.example/" + previewUrl);

        ImageLoader.Loader.loadCircle(holderPost.filterThumbnail, mContext, uri);
    }


    /* *************************************************************************
     * **********  Methods for controlling selected items in subclasses ********
     * *************************************************************************
     */

    protected abstract void removeFilter(final FilterCategoryItem item);


    /* *************************************************************************
     * *****************  View holders  ****************************************
     * *************************************************************************
     */

    class ViewHolderFilterListing extends RecyclerView.ViewHolder {

        @BindView(R.id.filter_thumbnail) ImageView filterThumbnail;
        @BindView(R.id.filter_icon) ImageView filterIcon;
        @BindView(R.id.filter_name_textView) TextView filterNameTextView;
        @BindView(R.id.filter_checkBox) CheckBox filterCheckBox;
        @BindView(R.id.filter_item_container) LinearLayout filterItemContainer;
        @BindView(R.id.remove_filter_icon) ImageView removeFilterButton;
        /**
         * Set by bind and read by the click handlers, so a click before the first bind would find
         * it null.
         */
        private FilterCategoryItem item;


        public ViewHolderFilterListing(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * For non-super-category items, bindCheckBox replaces the checkbox listener on every bind
         * so a recycled holder reports the current item.
         */
        protected void bind(FilterCategoryItem item) {
            this.item = item;
            bindIcon(item, this);
            bindCheckBox(item, this);
            bindName(item, this);
            bindContainer(item, this);
        }

        @OnClick(R.id.filter_item_container)
        public void onClick() {
            // Only super-category rows react; for leaf rows a container click does nothing.
            if (item.isSuperCategoryItem()) {
                mFiltersAdapterListener.onFiltersCategorySelected(item.getFilterCategoryType());
            }
        }

        @OnClick(R.id.remove_filter_icon)
        public void onRemoveClick() {
            // The listener learns of the removal before the subclass's removeFilter runs.
            mFiltersAdapterListener.onFilterRemoved(item);
            removeFilter(item);
        }
    }

}
