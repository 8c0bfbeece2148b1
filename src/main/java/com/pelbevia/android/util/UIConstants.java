/*
 * Shared alpha values: floats from 0 to 1 for selection state and integers from 0 to 255 for
 * enabled or disabled drawing.
 */
package com.pelbevia.android.util;

public class UIConstants {
    private UIConstants() {}

    public static final float UNSELECTED_ALPHA = 1.0f;
    public static final float SELECTED_ALPHA = 0.55f;

    public static final int ENABLED_ALPHA = 255;
    public static final int DISABLED_ALPHA = 127;
}
