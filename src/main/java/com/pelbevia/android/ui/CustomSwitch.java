/*
 * Switch that can change its checked state without notifying its listener. It keeps the listener
 * passed to setOnCheckedChangeListener. setChecked(checked, false) detaches that listener, sets
 * the state and then reattaches it.
 */
package com.pelbevia.android.ui;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class CustomSwitch extends SwitchCompat {
    private OnCheckedChangeListener checkedChangeListener;

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        checkedChangeListener = listener;
    }

    public void setChecked(final boolean checked, final boolean animate) {
        if (animate) {
            // With animate true the listener stays attached and fires as it would for a plain
            // setChecked.
            setChecked(checked);
        } else {
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            super.setOnCheckedChangeListener(checkedChangeListener);
        }
    }
}
