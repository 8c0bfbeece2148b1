/*
 * Lays out timeline items as a grid inside a list adapter. Each list row holds up to mod items,
 * and the row's layout comes from resource arrays: by row position for full rows, or by how many
 * items remain for a short last row. Items come from a greenDAO LazyList, which is closed when a
 * different list replaces it. updateParams reads the sizes and layout arrays that getView and the
 * view-type methods depend on. Clicks go to the item listener, while long clicks and clicks during
 * action mode change the multi-selection.
 */
package com.pelbevia.android.ui.adapter;

import android.content.res.TypedArray;
import android.net.Uri;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.listener.TimelineItemClickListener;
import com.pelbevia.android.model.ContentType;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.ui.adapter.view_holder.SquaresViewHolder;
import com.pelbevia.android.util.ImageLoader;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.media.MediaUtils;

import org.greenrobot.greendao.query.LazyList;

public class FilteredTimelineAdapter extends MultiSelectionAdapter {
    private LayoutInflater inflater;
    private TimelineItemClickListener itemClickListener;
    private LazyList<TimelineItem> items;
    private BaseActivity activity;
    private TypedArray modTypes;
    private TypedArray reminderTypes;
    private int mod;
    private int smartphoneMod;
    private int columnCount;
    private int screenWidth;
    private int itemMargin;

    public FilteredTimelineAdapter(BaseActivity activity, TimelineItemClickListener itemClickListener, ActionModeListener modeListener) {
        super(activity, modeListener);
        this.itemClickListener = itemClickListener;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        itemMargin = activity.getResources().getDimensionPixelOffset(R.dimen.tl_item_margin);
        updateParams();
    }

    public void updateItems(LazyList<TimelineItem> items) {
        // Only a different list is swapped in and the old one closed; passing the current list
        // again just refreshes the rows.
        if (this.items != items) {
            if (this.items != null) {
                this.items.close();
            }

            this.items = items;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is the item count divided by mod, rounded up: 10 items with mod 3 give 3
        // full rows plus 1 partial row, so 4.
        if (items != null)
            return items.size() / mod + ((items.size() % mod == 0) ? 0 : 1);
        else
            return 0;
    }

    public int getTimelineItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int layoutId;
        int nOfComponents;

        // A partial last row gets a layout sized for the leftover items; for example, 10 items
        // with mod 3 leave 1. reminderTypes is indexed by that remainder when mod equals
        // smartphoneMod, and by remainder minus one otherwise.
        if ((position == getCount() - 1) && (items.size() % mod != 0)) {
            nOfComponents = items.size() % mod;
            layoutId = mod == smartphoneMod ? reminderTypes.getResourceId(items.size() % mod, -1) : reminderTypes.getResourceId(items.size() % mod - 1, -1);
        } else {
            layoutId = modTypes.getResourceId(position % modTypes.length(), -1);
            nOfComponents = mod;
        }

        SquaresViewHolder holder;

        // A recycled view is reused only if its holder was built in the current orientation;
        // otherwise a fresh view and holder are built.
        if (convertView == null || convertView != null && ((SquaresViewHolder) convertView.getTag()).orientation != Util.getOrientation(activity)) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new SquaresViewHolder(convertView, nOfComponents, screenWidth, itemMargin, mod, columnCount);
            convertView.setTag(holder);
        } else {
            holder = (SquaresViewHolder) convertView.getTag();
        }

        // If binding one row fails, the error is printed and the row's view is still returned.
        try {
            bindSquares(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    private void bindSquares(final SquaresViewHolder holder, final int position) {
        // Slot i of a row shows item position*mod+i. With mod 3, row 3 covers items 9 to 11, and
        // the loop stops at the first index past the end of the list.
        for (int i = 0; i < mod; i++) {
            if ((position * mod + i < items.size())) {
                ImageLayout layout = holder.imageLayouts[i];
                final int itemPosition = position * mod + i;
                final TimelineItem item = items.get(itemPosition);
                final ImageView imageView = layout.imageView;
                final CheckBox checkBox = layout.actionCheckBox;
                final int imageWidth = imageView.getLayoutParams().width;
                Uri uri = MediaUtils.getFinalImageUri(activity.getApplicationContext(), item, imageWidth);

                ImageLoader.Loader.loadAspectFill(imageView, activity, uri);

                layout.progress.setVisibility(View.GONE);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isInActionMode()) {
                            // Passes the absolute item index, not the row position.
                            handleItemClick(itemPosition);
                        } else {
                            handleItemClickInActionMode(checkBox, imageView, item);
                        }
                    }
                });

                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false during action mode leaves the long press unconsumed;
                        // otherwise the long press starts multi-select with this item as the first
                        // selection.
                        if (isInActionMode()) return false;

                        startActionMode(ActionModeType.TIMELINE_MULTISELECT);
                        handleItemClickInActionMode(checkBox, imageView, item);

                        return true;
                    }
                });


                setItemSelectedState(imageView, checkBox, item, false);
                bindVideoIndicator(layout,item);
                showIndicatorIf360(layout.photo360IndicatorContainer, item);
            } else {
                break;
            }
        }
    }

    private void bindVideoIndicator(ImageLayout layout,TimelineItem item) {
        // Non-video cells hide the indicator with INVISIBLE, so a recycled cell that showed a
        // video no longer shows it.
        if (item.getType() == ContentType.VIDEO) {
            layout.videoIndicatorContainer.setVisibility(View.VISIBLE);
            layout.videoDuration.setText(item.getPrintableDuration());
        } else {
            layout.videoIndicatorContainer.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public int getViewTypeCount() {
        // Full rows use types 0 to modTypes.length()-1 and partial last rows use the types after
        // them, so the count covers both arrays.
        return (modTypes.length() + reminderTypes.length());
    }

    @Override
    public int getItemViewType(int position) {
        if ((position == getCount() - 1) && (items.size() % mod != 0)) {
            // With L full-row layouts, a last row holding r items gets type L-1+r; for example,
            // L=2 and r=1 give 2, the first type after the full-row ones.
            return ((modTypes.length() - 1) + items.size() % mod);
        } else {
            return (position % modTypes.length());
        }
    }

    public int getFilteredTimelinePositionFromAbsolutePosition(int position) {
        // Maps an item index to its row: with mod 3, index 10 falls in row 3.
        return position / mod;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mActionModeListener.onActionModeCreated(mode, ActionModeType.TIMELINE_MULTISELECT);
        clearSelected();
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.timeline_contextual_toolbar, menu);

        // Only the first three menu entries are forced onto the toolbar; if the menu is shorter,
        // all of its entries are forced.
        int size = (menu.size() >= 3) ? 3 : menu.size();

        for (int i = 0 ; i < size; i++) {
            menu.getItem(i).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        notifyDataSetChanged();

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // finish the action mode once nothing is selected
        if (isInActionMode() && mMultiSelectionMap.isEmpty()) {
            mActionMode.finish();
            return true;
        }

        setActionModeTitle(getSelectedItemsCount());
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        mActionModeListener.onActionItemClicked(mode, item, getSelectedItems());
        return true;
    }


    @Override

    public void onDestroyActionMode(ActionMode mode) {
        // Selection is cleared and rows redrawn so no checkbox state outlives the mode;
        // mActionMode is set to null before the listener is told.
        clearSelected();
        notifyDataSetChanged();
        mActionMode = null;
        mActionModeListener.onActionModeDestroyed();
    }

    public void updateParams() {
        screenWidth = Util.getScreenWidth(activity);
        mod = activity.getResources().getInteger(R.integer.mod_value);
        smartphoneMod = activity.getResources().getInteger(R.integer.smartphone_mod_value);
        columnCount = activity.getResources().getInteger(R.integer.column_count);
        modTypes = activity.getResources().obtainTypedArray(R.array.modN_array_types);
        reminderTypes = activity.getResources().obtainTypedArray(R.array.moN_reminder_array);
        // Both notifications run because a new mod and new layouts can change the row count and
        // every row's layout.
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }


    protected void handleItemClick(int position) {
        itemClickListener.onItemClick(position);
    }
}
