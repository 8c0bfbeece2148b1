/*
 * Presents a date-sectioned timeline as ListView rows, each holding up to modValue image squares
 * from one section. A row's first item is its offset within the section, times modValue, plus the
 * section's start index in the list. getView picks the row layout from imageTypes, or from
 * reminderTypes for a section's short last row, and getItemViewType makes the same choice so
 * recycled views match. Tapping a square opens it, or toggles its selection in action mode. A long
 * tap starts multi-select action mode, whose callbacks clear the selection and refresh the list.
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

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.listener.TimelineItemClickListener;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.SectionInfo;
import com.pelbevia.android.model.SourceStatus;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.ui.adapter.view_holder.SquaresViewHolder;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.ImageLoader;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.media.MediaUtils;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.greendao.query.LazyList;

/**
 * Sectioned adapter showing timeline items as rows of squares
 */
public class TimelineAdapter extends SectionedAdapter {
    private final TimelineItemClickListener clickListener;
    private TypedArray imageTypes;
    private TypedArray reminderTypes;
    private LayoutInflater inflater;
    private int screenWidth;
    private int itemMargin;
    /**
     * Number of squares per row, read from resources in updateParams. Every conversion between row
     * and item index multiplies or divides by it.
     */
    private int modValue;
    private int columnCount;
    private BaseActivity activity;

    /**
     * setTimeline closes the previous list when a different one arrives.
     */
    private LazyList<TimelineItem> timeline;
    /**
     * Number of ListView rows reported by getCount, as passed to setTimeline. getView treats
     * positions as rows, not as timeline items.
     */
    private int count;

    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;

    public TimelineAdapter(BaseActivity activity, TimelineItemClickListener clickListener, ActionModeListener actionModeListener) {
        super(activity, actionModeListener);
        PelbeviaApplication.appComponent().inject(this);
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(activity);
        this.itemMargin = activity.getResources().getDimensionPixelOffset(R.dimen.tl_item_margin);
        this.activity = activity;
        // Runs after activity is set because it reads resources through activity. It fills
        // modValue and the type arrays that getView needs.
        updateParams();
    }

    public void setTimeline(LazyList<TimelineItem> timeline,  Map<String, SectionInfo> mTimelineMap, int count) {
        // Passing the same LazyList again is ignored entirely, including the new map and count.
        if (timeline != this.timeline) {
            DevLog.d("upload timeline adapter refreshed");
            if (this.timeline != null) this.timeline.close();
            this.timeline = timeline;
            this.mTimelineMap = mTimelineMap;
            this.count = count;
            notifyDataSetChanged();
        } else {
            DevLog.d("upload timeline adapter refreshed but timeline not changed");
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean areAllItemsEnabled()  {
        return false;
    }

    /**
     * Rows are never enabled; clicks are handled by the listeners bindSquares puts on each square.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SquaresViewHolder viewHolder;
        int type;
        int squaresCount;
        SectionInfo sectionInfo = getSectionInfoForPosition(position);

        // True when the row would run past the section's end, which makes it a short last row.
        // With modValue 3 and 7 items, row 2 gives 2*3+3 = 9 > 7, so 7 % 3 = 1 square. With 6
        // items, row 1 gives 6, which is not > 6, so the section ends on a full row.
        if ((position - sectionInfo.getStartIndexInListView()) * modValue + modValue > sectionInfo.getDateCount()) {
            squaresCount = sectionInfo.getDateCount() % modValue;
            if (modValue == 3) {
                // A single-item section (one square on its first row) uses reminder layout 0.
                // Otherwise the index is the remainder, 1 or 2.
                if (squaresCount == 1 && position == sectionInfo.getStartIndexInListView()) {
                    type = reminderTypes.getResourceId(0, -1);
                } else {
                    type = reminderTypes.getResourceId(sectionInfo.getDateCount() % modValue, -1);
                }
            } else {
                // For other modValue values the index is the remainder minus one; modValue 4 with
                // 6 items gives 6 % 4 - 1 = 1.
                type = reminderTypes.getResourceId(sectionInfo.getDateCount() % modValue - 1, -1);
            }
        } else {
            // Full rows of a section with fewer than six items always use image layout 1. Longer
            // sections cycle through imageTypes by row offset.
            if (modValue == 3 && sectionInfo.getDateCount() < 6) {
                type = imageTypes.getResourceId(1, -1);
            } else {
                type = imageTypes.getResourceId((position - sectionInfo.getStartIndexInListView()) % imageTypes.length(), -1);
            }
            squaresCount = modValue;
        }

        // A recycled view is reused only if it was built for the current orientation. ListView
        // passes views of the same item view type, so the square count already matches.
        if (convertView != null && ((SquaresViewHolder)convertView.getTag()).orientation == Util.getOrientation(activity)) {
            viewHolder = (SquaresViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(type, parent, false);
            viewHolder = new SquaresViewHolder(convertView, squaresCount, screenWidth, itemMargin, modValue, columnCount);
            convertView.setTag(viewHolder);
        }
        try {
            bindSquares(viewHolder, sectionInfo, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private void bindSquares(SquaresViewHolder holder, SectionInfo sectionInfo, final int position) throws IllegalStateException {
        TimelineItem timelineItem = null;
        int startIndexInList = sectionInfo.getStartIndexInList();
        int dateCount = sectionInfo.getDateCount();
        // Timeline index of the row's first square. The loop stops after modValue squares or at
        // the section's end, whichever comes first.
        final int itemPosition = (position - sectionInfo.getStartIndexInListView()) * modValue + startIndexInList; //index

        for (int j = 0; j < modValue && itemPosition + j < startIndexInList + dateCount; j++) {
            final ImageLayout layout = holder.imageLayouts[j];
            final ImageView imageView = layout.imageView;
            final CheckBox actionCheckBox = layout.actionCheckBox;
            final TimelineItem listItem = timeline.get(itemPosition + j);
            final int listItemPosition = itemPosition + j;
            timelineItem = listItem;

            // The square's layout width is passed so the resolved Uri fits the displayed size. A
            // null Uri skips loading for that square.
            final int imageSize = imageView.getLayoutParams().width;

            Uri imageUri = MediaUtils.getFinalImageUri(activity.getApplicationContext(), listItem, imageSize);
            if(imageUri!=null)
            {
                ImageLoader.Loader.loadAspectFill(imageView, activity, imageUri);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInActionMode()) {
                        handleItemClick(listItemPosition);
                    } else {
                        handleItemClickInActionMode(actionCheckBox, imageView, listItem);
                    }
                }
            });

            imageView.setOnLongClickListener(v -> onImageLongClick(layout, listItem, v) );

            setItemSelectedState(imageView, actionCheckBox, listItem,false);

            showIndicatorIfVideo(layout.videoIndicatorContainer, layout.videoDuration, listItem);
            updateProgress(layout, listItem);
            showIndicatorIf360(layout.photo360IndicatorContainer, listItem);
        }

        // timelineItem is the last square bound in this row, or null if none was bound.
        setupHeader(position, holder, sectionInfo, timelineItem);
    }

    /**
     * Outside action mode, a long tap starts multi-select, selects this item and consumes the
     * event. Inside action mode it returns false.
     */
    private boolean onImageLongClick(ImageLayout layout, TimelineItem item, View v) {
        final CheckBox actionCheckBox = layout.actionCheckBox;
        final ImageView imageView = layout.imageView;
        if (!isInActionMode()) {
            startActionMode(ActionModeType.TIMELINE_MULTISELECT);
            handleItemClickInActionMode(actionCheckBox, imageView, item);

            return true;
        }

        return false;
    }

    private void updateProgress(ImageLayout layout, TimelineItem listItem) {
        // The progress view is shown only for PENDING items outside action mode; FAILED and any
        // other status hide it.
        if(isInActionMode())
            layout.progress.setVisibility(View.GONE);
        else if(listItem.getStatus() == SourceStatus.FAILED)
            layout.progress.setVisibility(View.GONE);
        else if(listItem.getStatus() == SourceStatus.PENDING)
            layout.progress.setVisibility(View.VISIBLE);
        else
            layout.progress.setVisibility(View.GONE);
    }

    @Override
    public int getViewTypeCount() {
        // Types 0 to imageTypes.length-1 are full-row layouts. The rest are reminder layouts,
        // offset by imageTypes.length.
        return imageTypes.length() + reminderTypes.length();
    }

    @Override
    public int getItemViewType(int position) {
        SectionInfo sectionInfo = getSectionInfoForPosition(position);
        int viewType;
        if ((position - sectionInfo.getStartIndexInListView()) * modValue + modValue > sectionInfo.getDateCount()) {
            int squaresCount = sectionInfo.getDateCount() % modValue;
            if (modValue == 3) {
                if (squaresCount == 1 && position == sectionInfo.getStartIndexInListView()) {
                    viewType = imageTypes.length(); // index of first reminder element in list
                } else {
                    viewType = imageTypes.length() + sectionInfo.getDateCount() % modValue;
                }
            } else {
                viewType = imageTypes.length() + sectionInfo.getDateCount() % modValue - 1;
            }
        } else {
            if (modValue == 3 && sectionInfo.getDateCount() < 6) {
                viewType = 1;
            } else {
                viewType = (position - sectionInfo.getStartIndexInListView()) % imageTypes.length();
            }
        }

        return viewType;
    }

    @Override
    public String[] getSections() {
        if (mTimelineMap != null) {
            return mTimelineMap.keySet().toArray(new String[mTimelineMap.size()]);
        } else {
            return new String[0];
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (mTimelineMap != null) {
            ArrayList<SectionInfo> sectionInfos = new ArrayList<>(mTimelineMap.values());
            // sectionIndex counts through the same map's values, in the order getSections listed
            // the keys.
            return sectionInfos.get(sectionIndex).getStartIndexInListView();
        } else {
            return 0;
        }
    }

    /**
     * Converts a timeline index to the ListView row that shows it. For a section starting at item
     * 10 on row 4 with modValue 3, item 15 is on row 4 + (15 - 10) / 3 = 5. Returns -1 with no
     * timeline or map, when the item's date has no section, or when the lookup throws.
     */
    public int getTimelinePositionFromAbsolutePosition(int position) {
        int listPosition = -1;

        if(timeline == null || mTimelineMap == null){
            return listPosition;
        }
        try {
            TimelineItem item = timeline.get(position);

            SectionInfo sectionInfo = mTimelineMap.get(item.getDate());
            if (sectionInfo != null) {
                listPosition = sectionInfo.getStartIndexInListView()
                        + (position - sectionInfo.getStartIndexInList()) / modValue;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return listPosition;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        clearSelected();

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.timeline_contextual_toolbar, menu);

        // Pins up to the first three menu items; with fewer items, all of them are pinned.
        int maxItemsCount = menu.size() < 3 ? menu.size() : 3;

        //display actions always in ActionBar
        for (int i = 0; i < maxItemsCount; i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // Redraws every row so it reflects the cleared selection.
        notifyDataSetChanged();

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // When the last item is deselected, the action mode ends itself instead of showing a count
        // of zero.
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
        clearSelected();
        notifyDataSetChanged();

        mActionMode = null;
        mActionModeListener.onActionModeDestroyed();
    }

    protected void handleItemClick(int position) {
        clickListener.onItemClick(position);
    }

    /**
     * Rereads the screen-dependent values and invalidates the list, so rows are rebuilt with the
     * new modValue and layouts.
     */
    public void updateParams()
    {
        screenWidth = Util.getScreenWidth(activity);
        modValue = activity.getResources().getInteger(R.integer.mod_value);
        columnCount = activity.getResources().getInteger(R.integer.column_count);
        imageTypes = activity.getResources().obtainTypedArray(R.array.modN_array_types);
        reminderTypes = activity.getResources().obtainTypedArray(R.array.moN_reminder_array);

        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

}
