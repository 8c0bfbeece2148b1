/*
 * Reserves room for a divider in getItemOffsets and paints it there in onDraw. Both decide by
 * adapter position through hasDividerBelow, so the space left and the lines drawn agree. The
 * divider's intrinsic height sets both, and it spans the list's width inside its padding.
 */
package com.pelbevia.android.ui.custom;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable between the rows of a vertical list, and optionally above the first
 * row and below the last one.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showBeforeFirst;
    private final boolean showAfterLast;

    public ItemDividerDecoration(Drawable divider, boolean showBeforeFirst, boolean showAfterLast) {
        this.divider = divider;
        this.showBeforeFirst = showBeforeFirst;
        this.showAfterLast = showAfterLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int height = divider.getIntrinsicHeight();
        // The top offset is reserved only for the first item when showBeforeFirst is set.
        outRect.top = position == 0 && showBeforeFirst ? height : 0;
        outRect.bottom = hasDividerBelow(position, state.getItemCount()) ? height : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight();
        // Only attached children are visited, so only visible rows get dividers drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && showBeforeFirst) {
                // Painted in the gap above the first child that getItemOffsets reserved.
                divider.setBounds(left, child.getTop() - height, right, child.getTop());
                divider.draw(canvas);
            }
            if (hasDividerBelow(position, state.getItemCount())) {
                // Painted in the bottom offset, just under the child.
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height);
                divider.draw(canvas);
            }
        }
    }

    private boolean hasDividerBelow(int position, int itemCount) {
        // Example: with 5 items, positions 0 to 3 get a divider below, and position 4 only when
        // showAfterLast is set.
        return position < itemCount - 1 || showAfterLast;
    }
}
