/*
 * Abstract base with protected fields for an Orientation, a header container, a date label, a
 * header button, the item view and an array of ImageLayouts, all for subclasses to use.
 */
package com.pelbevia.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbevia.android.util.Orientation;

public abstract class TimelineViewHolder {
    protected Orientation orientation;
    protected RelativeLayout headerContainer;
    protected TextView headerDateLabel;
    protected Button headerSelector;
    protected View mItemView;
    protected ImageLayout[] imageLayouts;

}
