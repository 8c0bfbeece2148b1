package com.pelbevia.android.util;

import android.content.Context;

/**
 * Number and size formatting used by the account and storage screens.
 */
public class Formatter {

    public static String formatFileSize(Context context, long sizeBytes) {
        return android.text.format.Formatter.formatFileSize(context, sizeBytes);
    }

    public static double round(double value, int places) {
        // NaN and infinities pass through unchanged.
        double factor = Math.pow(10, places);
        // Halves round upward. For example, round(1.25, 1) is 1.3 and round(-1.25, 1) is -1.2.
        return Math.floor(value * factor + 0.5) / factor;
    }
}
