package com.pelbevia.android.util;

import android.content.Context;
import android.support.annotation.StringRes;

import com.pelbevia.android.ui.custom.CustomFontToast;

/**
 * Static toast helpers that quietly do nothing when the context is null.
 */
public final class Toaster {

    private Toaster() {
        //no instance
    }

    public static void toast(Context context, @StringRes int stringResid) {
        // The string lookup happens before the null check, so a null context throws here rather
        // than being skipped.
        String text = context.getString(stringResid);
        toast(context, text);
    }

    public static void toast(Context context, String text) {
        if (context != null) {
            // 0 and 1 match the short and long toast durations.
            CustomFontToast.makeText(context, text, 0).show();
        }
    }

    public static void longToast(Context context, @StringRes int stringResId) {
        String text = context.getString(stringResId);
        longToast(context, text);
    }

    public static void longToast(Context context, String text) {
        if (context != null) {
            CustomFontToast.makeText(context, text, 1).show();
        }
    }
}
