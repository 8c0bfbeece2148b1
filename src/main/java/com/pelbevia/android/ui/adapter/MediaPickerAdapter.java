/*
 * Lays out media timeline items as rows of up to columnCount square thumbnails, grouped into date
 * sections with headers, and lets the user select items in an action mode. computeLayout reads
 * per-date item counts from the content repository and records, for each date, where its items
 * start in the item list and where its rows start in the list view; getView maps a row back to its
 * section and fills the cells from the lazy item list. updateParams sets the column count and cell
 * size from the screen, and it runs in the constructor before any holder is built, because
 * ViewHolder sizes its cell array from the static columnCount. Selection state and mDisabledItems
 * come from SectionedAdapter.
 */
package com.pelbevia.android.ui.adapter;

import android.database.Cursor;
import android.net.Uri;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.model.SectionInfo;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.ImageLoader;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.media.MediaUtils;

import dagger.Lazy;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.LazyList;

/**
 * A Custom adapter for album photo picker.
 * {@link MediaPickerAdapter#setTimelineItems(org.greenrobot.greendao.query.LazyList)} should be called before attaching it to the
 * grid view.
 * <p>Also
 * {@link MediaPickerAdapter#updateParams()} should be called on screen rotation
 */

public class MediaPickerAdapter extends SectionedAdapter {

    /**
     * Resolved lazily, so the repository is first obtained when computeLayout calls get();
     * injection sets this field in the constructor.
     */
    @Inject
    Lazy<ContentRepository> contentRepository;

    private LayoutInflater layoutInflater;
    private int screenWidth;
    private LazyList<TimelineItem> timelineItems;
    /**
     * Total list rows across all date sections as computed by computeLayout; getCount reports
     * this, not the item count.
     */
    private int rowCount;
    /**
     * Side length in pixels of each square thumbnail, derived in updateParams.
     */
    private int itemSize;
    private int itemMargin;
    /**
     * Values stored under R.string.image_state_tag on each ImageView; the click handlers act only
     * when the tag equals enabledStateTag.
     */
    private final String enabledStateTag = "com.pelbevia.android.IMAGE_STATE_ENABLED";
    private final String disabledStateTag = "com.pelbevia.android.IMAGE_STATE_DISABLED";

    /**
     * Static, so all adapter instances and holders share one column count; it must not exceed the
     * five ids in gridImageIds, since ViewHolder indexes them by column.
     */
    private static int columnCount;
    private static int[] gridImageIds = {R.id.grid_image_1, R.id.grid_image_2, R.id.grid_image_3, R.id.grid_image_4, R.id.grid_image_5};

    private String albumActionTitle;

    public MediaPickerAdapter(BaseActivity activity, ActionModeListener listener, String albumActionTitle) {
        super(activity, listener);
        // Injection comes before any data is set, so contentRepository is ready when
        // setTimelineItems triggers computeLayout; the adapter then enters action mode straight
        // away.
        PelbeviaApplication.appComponent().inject(this);
        this.layoutInflater = LayoutInflater.from(mActivity);
        this.albumActionTitle = albumActionTitle;

        updateParams();
        startActionMode(ActionModeType.UNSPECIFIED);
    }

    public void setTimelineItems(LazyList<TimelineItem> timelineItems) {
        // Closes the previous LazyList only when a different one is passed in, so passing the same
        // list again keeps it open and only recomputes the sections.
        if (this.timelineItems != timelineItems) {
            if (this.timelineItems != null)
                this.timelineItems.close();
            this.timelineItems = timelineItems;
        }
        computeLayout();
        notifyDataSetChanged();
    }

    public void setTimelineItems(LazyList<TimelineItem> timelineItems, List<String> mDisabledItems) {
        if (this.timelineItems != timelineItems) {
            if (this.timelineItems != null)
                this.timelineItems.close();
            this.timelineItems = timelineItems;
        }
        // Items whose id is in this list are dimmed and their clicks ignored; see
        // updateItemEnabledState.
        this.mDisabledItems = mDisabledItems;
        computeLayout();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (timelineItems != null)
            return rowCount;
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows themselves are not clickable; each thumbnail has its own click listeners.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        SectionInfo sectionInfo = getSectionInfoForPosition(position);

        // A recycled row is reused only if it was built in the current orientation, because its
        // cell array was sized from the column count at that time.
        if (convertView != null
                && ((ViewHolder) convertView.getTag()).orientation == Util.getOrientation(mActivity)) {
            h = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.album_pkr_row, parent, false);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        }

        TimelineItem item = null;

        final int startIndexInList = sectionInfo.getStartIndexInList();
        final int dateCount = sectionInfo.getDateCount();
        // Example with 3 columns, a section whose rows start at list position 10 and whose items
        // start at index 40: row 12 is the section's third row, so startIndexInSection is
        // (12-10)*3 = 6 and the cells show items 46, 47 and 48, provided each is below 40 +
        // dateCount.
        final int startIndexInSection = (position - sectionInfo.getStartIndexInListView()) * columnCount;
        int i = startIndexInList + startIndexInSection;
        for (int k = 0; k < columnCount; k++, i++) {
            final ImageLayout imageLayout = h.imageLayouts[k];
            ImageView imageView = imageLayout.imageView;
            CheckBox checkBox = imageLayout.actionCheckBox;
            View imageContainer = imageLayout.imageContainer;
            // A cell past the end of the section is hidden; hideUnusedImages hides this cell and
            // all later ones, and it runs again for each remaining k.
            if (i < startIndexInList + dateCount) {
                item = timelineItems.get(i);
                imageContainer.setVisibility(View.VISIBLE);
                imageView.getLayoutParams().width = itemSize;
                imageView.getLayoutParams().height = itemSize;
                Uri imageUri = MediaUtils.getFinalImageUri(layoutInflater.getContext(), item, itemSize);

                if (imageUri != null) {
                    ImageLoader.load(imageView, mActivity, imageUri, itemSize, itemSize);
                }

                final TimelineItem clickItem = item;
                imageView.setOnClickListener(v -> onImageClick(imageLayout, clickItem, v));
                imageView.setOnLongClickListener(v -> onImageLongClick(imageLayout, clickItem, v));

                setItemSelectedState(imageView, checkBox, item, false);
                updateItemEnabledState(imageView, checkBox, item);

            } else {
                hideUnusedImages(k, h);
            }
            showIndicatorIfVideo(imageLayout.videoIndicatorContainer, imageLayout.videoDuration, item);
            showIndicatorIf360(imageLayout.photo360IndicatorContainer, item);
        }
        // The header is set up with the last item placed in this row.
        setupHeader(position, h, sectionInfo, item);
        return convertView;
    }

    private void onImageClick(ImageLayout imageLayout, TimelineItem selectedItem, View view) {
        CheckBox checkBox = imageLayout.actionCheckBox;
        ImageView imageView = imageLayout.imageView;
        // A click toggles selection only when the image is tagged enabled and action mode is
        // active; otherwise it does nothing.
        if (view.getTag(R.string.image_state_tag).equals(enabledStateTag) &&
                isInActionMode()) {
            handleItemClickInActionMode(checkBox, imageView, selectedItem);
        }
    }

    private boolean onImageLongClick(ImageLayout imageLayout, TimelineItem selectedItem, View view) {
        CheckBox checkBox;
        ImageView imageView;
        // On an enabled image outside action mode, a long press starts action mode and selects
        // that item; inside action mode it returns false, so the long press is not consumed.
        if (view.getTag(R.string.image_state_tag).equals(enabledStateTag)) {
            checkBox = imageLayout.actionCheckBox;
            imageView = imageLayout.imageView;
            if (isInActionMode()) {
                return false;
            }
            startActionMode(ActionModeType.UNSPECIFIED);
            handleItemClickInActionMode(checkBox, imageView, selectedItem);
        }

        return true;
    }

    private void updateItemEnabledState(ImageView imageView, CheckBox checkBox, TimelineItem TimelineItem) {
        // With no disabled list, nothing is changed, so the view keeps the alpha and tag from
        // earlier binds.
        if (mDisabledItems != null) {
            if (mDisabledItems.contains(TimelineItem.getId())) {
                Util.setImageAlpha(imageView, 127);
                imageView.setTag(R.string.image_state_tag, disabledStateTag);
                checkBox.setEnabled(false);
            } else {
                Util.setImageAlpha(imageView, 255);
                imageView.setTag(R.string.image_state_tag, enabledStateTag);
                checkBox.setEnabled(true);
            }
        }
    }

    private void hideUnusedImages(int fromIndex, ViewHolder h) {
        View v;
        // Hides every cell from fromIndex to the last column and drops their click listeners, so
        // hidden cells react to no taps.
        for (int k = fromIndex; k < columnCount; k++) {
            v = h.imageLayouts[k].imageContainer;
            v.setVisibility(View.INVISIBLE);
            h.imageLayouts[k].imageView.setOnClickListener(null);
            h.imageLayouts[k].imageView.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends TimelineViewHolder {

        public ViewHolder(View view) {
            this.mItemView = view;
            // Sized by the static columnCount when the holder is built, so a holder built before a
            // column change has the old number of cells.
            imageLayouts = new ImageLayout[columnCount];
            headerContainer = (RelativeLayout) mItemView.findViewById(R.id.header);
            headerDateLabel = (TextView) headerContainer.findViewById(R.id.tl_header_textView);
            headerSelector = (Button) headerContainer.findViewById(R.id.tl_header_select_group_button);
            orientation = Util.getOrientation(mItemView.getContext());

            for (int i = 0; i < columnCount; i++) {
                initImageLayout(i, view.findViewById(gridImageIds[i]));
            }
        }

        private void initImageLayout(int i, View imagelayoutView) {
            ImageLayout imageLayout = new ImageLayout();
            imageLayout.imageView = (ImageView) imagelayoutView.findViewById(R.id.al_pkr_image);
            imageLayout.actionCheckBox = (CheckBox) imagelayoutView.findViewById(R.id.al_pkr_image_action_mode_checkbox);
            imageLayout.imageContainer = imagelayoutView;
            imageLayout.videoIndicatorContainer = (ViewGroup) imagelayoutView.findViewById(R.id.album_picker_video_indicator_container);
            imageLayout.photo360IndicatorContainer = (ViewGroup) imagelayoutView.findViewById(R.id.album_picker_360_indicator_container);
            imageLayout.videoDuration = (TextView) imagelayoutView.findViewById(R.id.thumb_video_duration_textView);

            imageLayouts[i] = imageLayout;
        }
    }

    public void updateParams() {

        screenWidth = Util.getScreenWidth(mActivity);
        columnCount = mActivity.getResources().getInteger(R.integer.album_picker_mod_value);
        itemMargin = mActivity.getResources().getDimensionPixelOffset(R.dimen.tl_item_margin);
        // Example: screenWidth 1080, columnCount 4, itemMargin 8 gives (1080 - 3*8)/4 = 264 px,
        // with margins only in the three gaps between columns; integer division drops any
        // remainder.
        itemSize = (screenWidth - (columnCount - 1) * itemMargin) / columnCount;

        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Starting action mode clears any earlier selection and inflates the picker menu; the
        // redraw then shows the cleared checkboxes.
        mActionModeListener.onActionModeCreated(mode, ActionModeType.UNSPECIFIED);

        clearSelected();
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.albumpicker_contextual_toolbar, menu);
        notifyDataSetChanged();

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        int selectedSize = getSelectedItemsCount();
        menu.findItem(R.id.action_album).setTitle(albumActionTitle);
        // The album action is disabled while nothing is selected, and its title is the one passed
        // to the constructor.
        menu.findItem(R.id.action_album).setEnabled(selectedSize != 0);

        setActionModeTitle(selectedSize);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        mActionModeListener.onActionItemClicked(mode, item, getSelectedItems());
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Selection and mActionMode are cleared before the listener is told, so the listener sees
        // the adapter already out of action mode.
        clearSelected();
        notifyDataSetChanged();
        mActionMode = null;
        mActionModeListener.onActionModeDestroyed();
    }

    private void computeLayout() {
        long t1 = System.currentTimeMillis();
        // Blocks the calling thread on the query. In each cursor row, column 0 is a date and
        // column 1 is that date's item count; rows must come back in the same order as
        // timelineItems for the start indexes to line up.
        Cursor cursor = contentRepository.get().getGroupByDateCursor().blockingGet();
        long t2 = System.currentTimeMillis();
        DevLog.d("OPT layout group by date for "+cursor.getCount()+" dates took "+(t2 - t1)+" ms");
        cursor.moveToFirst();
        long start = System.currentTimeMillis();
        LinkedHashMap<String, SectionInfo> map = new LinkedHashMap<>();
        int i = 0;
        int j = 0;
        while(!cursor.isAfterLast()) {
            int dateCount = cursor.getInt(1);
            String date = cursor.getString(0);
            SectionInfo info = new SectionInfo();
            info.setDateCount(dateCount);
            info.setStartIndexInListView(i);
            info.setStartIndexInList(j);
            map.put(date, info);
            // A section takes its item count divided by columns, rounded up: 7 items in 3 columns
            // take 2 + 1 = 3 rows, while j advances by all 7 items.
            i += ((dateCount / columnCount) + ((dateCount % columnCount) == 0 ? 0 : 1));
            j += dateCount;
            cursor.moveToNext();
        }
        // The LinkedHashMap keeps the dates in cursor order.
        mTimelineMap = map;
        rowCount = i;
        cursor.close();
        long finish = System.currentTimeMillis();
        DevLog.d("ALBUM layout computation took " + (finish - start) + " ms");
    }
}
