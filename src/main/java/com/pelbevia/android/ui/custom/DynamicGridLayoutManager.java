/*
 * Sets a GridLayoutManager's span count from the list's inner width before every layout pass, and
 * spreads a fixed spacing across each row through a decoration that applyTo installs. The setters
 * only store values; onLayoutChildren and the decoration read them at layout time, so spacing and
 * cell width stay in step.
 */
package com.pelbevia.android.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid whose column count follows the list's width: as many columns as fit the minimum cell width
 * (at least one), with the given spacing between cells.
 */
public class DynamicGridLayoutManager extends GridLayoutManager {

    private int minimumCellWidth = 1;
    private int spacing;
    private boolean includeEdge;

    public DynamicGridLayoutManager(Context context) {
        super(context, 1);
    }

    public DynamicGridLayoutManager setMinimumCellWidth(int minimumCellWidth) {
        // Clamped to 1 so the divisor in onLayoutChildren stays positive.
        this.minimumCellWidth = Math.max(1, minimumCellWidth);
        return this;
    }

    /**
     * With includeEdge the outer edges get the spacing too; without it only the gaps between
     * cells do.
     */
    public DynamicGridLayoutManager setSpacing(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        return this;
    }

    public void applyTo(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(this);
        recyclerView.addItemDecoration(new SpacingDecoration());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first measure the width is 0, so the previous span count is kept.
        if (width > 0) {
            // Example: inner width 1000, spacing 10, minimum 240 gives 1010 / 250 = 4 columns, and
            // 4 × 240 + 3 × 10 = 990 fits in 1000.
            int columns = Math.max(1, (width + spacing) / (minimumCellWidth + spacing));
            if (columns != getSpanCount()) {
                setSpanCount(columns);
            }
        }
        super.onLayoutChildren(recycler, state);
    }

    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int columns = getSpanCount();
            int column = position % columns;
            if (includeEdge) {
                // Each cell gets spacing + spacing / columns in total, so cells stay equal.
                // Example: 3 columns, spacing 12 give left/right 12/4, 8/8 and 4/12.
                outRect.left = spacing - column * spacing / columns;
                outRect.right = (column + 1) * spacing / columns;
                outRect.top = position < columns ? spacing : 0;
                outRect.bottom = spacing;
            } else {
                // Each cell loses spacing - spacing / columns in total. Example: 3 columns,
                // spacing 12 give 0/8, 4/4 and 8/0, so each inner gap adds up to 12.
                outRect.left = column * spacing / columns;
                outRect.right = spacing - (column + 1) * spacing / columns;
                // Only rows after the first get a top gap, and no row gets a bottom one.
                outRect.top = position >= columns ? spacing : 0;
            }
        }
    }
}
