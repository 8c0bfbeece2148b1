/*
 * An AdjustSlider whose label uses the Gotham Book typeface at 13 scaled pixels. Both shorter
 * constructors pass through to the three-argument one, so all of them apply the typeface and size.
 */
package com.pelbevia.android.feature.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import ly.img.android.sdk.utils.TypefaceLoader;
import ly.img.android.ui.widgets.AdjustSlider;

/**
 * A {@link AdjustSlider} with a Gotham label.
 */
public class GothamAdjustSlider extends AdjustSlider {

    public static final int SLIDER_LABEL_FONT_SIZE = 13;

    public GothamAdjustSlider(Context context) {
        this(context, null, 0);
    }

    public GothamAdjustSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GothamAdjustSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTypeface(TypefaceLoader.getTypeface("fonts/gotham/GothamSSm-Book.otf"));
        // SP units make the label size follow the user's font scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, SLIDER_LABEL_FONT_SIZE);
    }
}
