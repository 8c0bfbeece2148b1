/*
 * Shows a row of equal square initial badges that scrolls sideways when it is wider than the view.
 * The constructor places one LinearLayout inside the scroll view, and setMonograms refills that
 * layout with one MonogramView per string.
 */
package com.pelbevia.android.feature.album.monogram;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelbevia.android.R;

import java.util.List;

/**
 * A horizontally scrolling row of monogram badges, one per album member.
 */
public class ScrollableMonogramHolderView extends HorizontalScrollView {

    /**
     * A HorizontalScrollView can hold only one direct child, so the badges go into this layout
     * instead.
     */
    private final LinearLayout holder;

    public ScrollableMonogramHolderView(Context context) {
        this(context, null);
    }

    public ScrollableMonogramHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        holder = new LinearLayout(context);
        addView(holder);
    }

    public void setMonograms(List<String> initials) {
        // Clearing first makes a second call replace the badges rather than add to them; an empty
        // list leaves the row empty.
        holder.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.dp32);
        int gap = getResources().getDimensionPixelSize(R.dimen.dp8);
        for (String text : initials) {
            MonogramView badge = new MonogramView(getContext());
            badge.setCollapsedText(text);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The margins are left, top and bottom only, so with a 32dp badge and an 8dp gap each
            // badge starts 40dp after the one before it.
            params.setMargins(gap, gap, 0, gap);
            holder.addView(badge, params);
        }
    }
}
