/*
 * Bottom navigation bar that gives every item label one font as soon as it is built. Each
 * constructor funnels into the three-argument one, which stores the context and calls applyFont
 * after the super constructor has created the views.
 */
package com.pelbevia.android.feature.common.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbevia.android.R;

/**
 * Custom bottom navigation element following App's font convention.
 */
public class PelbeviaBottomNavigationView extends BottomNavigationView {

    private final Context context;

    public PelbeviaBottomNavigationView(Context context) {
        this(context, null);
    }

    public PelbeviaBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PelbeviaBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        applyFont();
    }

    private void applyFont() {
        Typeface gothamBook = Typeface.createFromAsset(context.getAssets(), "fonts/gotham/GothamSSm-Book.otf");

        // The first child is treated as the container of item views, one per menu entry, so only
        // items present when the constructor runs get the font.
        ViewGroup bottomNavigationView = (ViewGroup) this.getChildAt(0);

        // Index of the child inside each item view that holds the small and large labels.
        final int CONTAINER_POSITION = 1;

        int bottomNavigationChildCount = bottomNavigationView.getChildCount();
        for (int i = 0; i < bottomNavigationChildCount; i++) {
            // Item view
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationView.getChildAt(i);

            // Item view content
            View content = itemView.getChildAt(CONTAINER_POSITION);

            // Text views
            TextView smallLabel = content.findViewById(R.id.smallLabel);
            TextView largeLabel = content.findViewById(R.id.largeLabel);

            // Both labels must be found. An item with either one missing keeps its default
            // typeface.
            if (smallLabel != null && largeLabel != null) {
                smallLabel.setTypeface(gothamBook);
                largeLabel.setTypeface(gothamBook);
            }
        }
    }
}
