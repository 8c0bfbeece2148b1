/*
 * Builds the view holder for one timeline row of square thumbnails. The constructor computes a
 * square size from the row width, spacing and column count. It then walks the inflated row, either
 * directly or through nested sub-layouts chosen by view type and by which sub-layouts exist, and
 * fills the inherited imageLayouts array with one ImageLayout per cell in display order. Each
 * cell's image view is sized to the square, or to a double or full-width square when its tag
 * matches a special string. Header views are looked up last.
 */
package com.pelbevia.android.ui.adapter.view_holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.adapter.ImageLayout;
import com.pelbevia.android.ui.adapter.TimelineViewHolder;
import com.pelbevia.android.util.Util;

public class SquaresViewHolder extends TimelineViewHolder {

    /**
     * Gap between cells in pixels, added once when a big cell spans two columns.
     */
    private int spacing;
    /**
     * Full row width, used as the side of a very big cell.
     */
    private int fullWidth;
    private int squareSize;
    /**
     * Tag strings loaded from resources; an image view whose tag equals one of them is enlarged in
     * bindImageLayout.
     */
    private String bigTag;
    private String veryBigTag;
    /**
     * Child ids tried by bindSquares in order; each parent restarts at the first id, so at most
     * nine cells can be bound from one parent.
     */
    private int[] gridImageIds = new int[]{
            R.id.grid_image_1,
            R.id.grid_image_2,
            R.id.grid_image_3,
            R.id.grid_image_4,
            R.id.grid_image_5,
            R.id.grid_image_6,
            R.id.grid_image_7,
            R.id.grid_image_8,
            R.id.grid_image_9
    };


    public SquaresViewHolder(View itemView,
                             int viewType,
                             int fullItemWidth,
                             int spacing,
                             int squaresCount,
                             int columnCount) {
        // One slot per cell; the bindSquares calls together must stay below squaresCount, since an
        // index at or past it throws ArrayIndexOutOfBoundsException.
        imageLayouts = new ImageLayout[squaresCount];

        //save values
        this.mItemView = itemView;
        this.spacing = spacing;
        this.fullWidth = fullItemWidth;
        // Row width minus the gaps between columns, split evenly with integer division: width
        // 1000, spacing 10 and 4 columns give (1000 - 30) / 4 = 242, with the half pixel dropped.
        this.squareSize = (fullItemWidth - (columnCount - 1) * spacing) / columnCount;
        this.orientation = Util.getOrientation(itemView.getContext());

        //get special tags
        bigTag = itemView.getContext().getString(R.string.big_tag);
        veryBigTag = itemView.getContext().getString(R.string.very_big_tag);

        //create views
        switch (viewType) {
            case 1:
                bindSquares(0, 1, squareSize, mItemView);
                break;
            case 2:
                bindSquares(0, 2, squareSize, mItemView);
                break;
            case 3:
                bindSquares(0, 3, squareSize, mItemView);
                break;
            case 4:
                bindSquares(0, 4, squareSize, mItemView);
                break;
            case 5:
                bindSquares(0, 5, squareSize, mItemView);
                break;
            case 6: {
                // The sub-layout that is found decides the split, here 4 cells then 2, with the
                // second group starting at index 4 so indices continue across parents.
                View layout = mItemView.findViewById(R.id.sub_vt4);
                if (layout != null) {
                    bindSquares(0, 4, squareSize, layout);
                    layout = mItemView.findViewById(R.id.sub_vt2);
                    bindSquares(4, 2, squareSize, layout);
                } else {
                    bindSquares(0, 6, squareSize, mItemView);
                }
            }
            break;
            case 7: {
                View layout = mItemView.findViewById(R.id.sub_vt5);
                if (layout != null) {
                    bindSquares(0, 5, squareSize, layout);
                    layout = mItemView.findViewById(R.id.sub_vt2);
                    bindSquares(5, 2, squareSize, layout);
                } else {
                    bindSquares(0, 7, squareSize, mItemView);
                }
            }
            break;
            case 8: {
                View layout = mItemView.findViewById(R.id.sub_vt5);
                if (layout != null) {
                    bindSquares(0, 5, squareSize, layout);
                    layout = mItemView.findViewById(R.id.sub_vt3);
                    bindSquares(5, 3, squareSize, layout);
                } else {
                    // Without sub_vt5, the eight cells are bound as two groups of four.
                    View layout1 = mItemView.findViewById(R.id.sub_vt4_2_big_squares);
                    View layout2 = mItemView.findViewById(R.id.sub_vt4);
                    bindSquares(0, 4, squareSize, layout1);
                    bindSquares(4, 4, squareSize, layout2);
                }
            }
            break;
            case 9: {
                View layout1 = mItemView.findViewById(R.id.sub_vt4_2_big_squares);
                View layout2 = mItemView.findViewById(R.id.sub_vt5);
                // Checks sub_vt4_2_big_squares first and sub_vt5 second, so the order of the
                // groups depends on which container the inflated layout has.
                if (layout1 != null) {
                    bindSquares(0, 4, squareSize, layout1);
                    bindSquares(4, 5, squareSize, mItemView.findViewById(R.id.sub_vt5));
                } else if (layout2 != null) {
                    bindSquares(0, 5, squareSize, mItemView.findViewById(R.id.sub_vt5));
                    bindSquares(5, 4, squareSize, mItemView.findViewById(R.id.sub_vt4));
                } else {
                    bindSquares(0, 9, squareSize, mItemView);
                }
            }
            break;
        }

        //header layout
        headerContainer = (RelativeLayout) mItemView.findViewById(R.id.header);
        headerDateLabel = (TextView) headerContainer.findViewById(R.id.tl_header_textView);
        headerSelector = (Button) headerContainer.findViewById(R.id.tl_header_select_group_button);
    }

    /**
     * Binds count cells found under parent, taking child ids from the start of gridImageIds and
     * storing the cells from startIndex onward in imageLayouts.
     */
    private void bindSquares(int startIndex, int count, int squareSize, View parent) {
        for (int i = 0; i < count; i++) {
            bindImageLayout(i + startIndex, squareSize, parent.findViewById(gridImageIds[i]));
        }
    }

    /**
     * Gathers the views of one cell into a new ImageLayout, sizes its image, and stores it at
     * position.
     */
    private void bindImageLayout(int position, int squareSize, View parent) {
        ImageLayout imageLayout = new ImageLayout();
        imageLayout.imageView = (ImageView) parent.findViewById(R.id.tl_image);

        // squareSize here is a parameter copy, so enlarging it for this cell leaves the field and
        // the following cells unchanged. A big cell spans two columns plus the gap between them:
        // 242 * 2 + 10 = 494.
        if (imageLayout.imageView.getTag() != null) {
            if (imageLayout.imageView.getTag().equals(bigTag)) {
                squareSize = squareSize * 2 + spacing;
            } else if (imageLayout.imageView.getTag().equals(veryBigTag)) {
                squareSize = fullWidth;
            }
        }
        // Width and height are set equal so the image stays square.
        imageLayout.imageView.getLayoutParams().width = squareSize;
        imageLayout.imageView.getLayoutParams().height = squareSize;

        // The progress bar, checkbox and indicator views are looked up but not configured here;
        // any that are absent are stored as null.
        imageLayout.progress = (ProgressBar) parent.findViewById(R.id.tl_image_progress);

        imageLayout.actionCheckBox = (CheckBox) parent.findViewById(R.id.tl_image_action_mode_checkbox);

        imageLayout.videoIndicatorContainer = (ViewGroup) parent.findViewById(R.id.thumb_video_indicator_container);
        imageLayout.photo360IndicatorContainer = (ViewGroup) parent.findViewById(R.id.thumb_360_indicator_container);
        imageLayout.videoDuration = (TextView) parent.findViewById(R.id.thumb_video_duration_textView);
        imageLayouts[position] = imageLayout;
    }
}
