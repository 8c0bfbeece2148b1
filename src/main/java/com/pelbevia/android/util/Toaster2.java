/*
 * Static toast helper that holds one Context set by init. Every show call builds a CustomFontToast
 * with that context. init must run before the other methods, because the string overloads throw
 * IllegalStateException when no context is stored.
 */
package com.pelbevia.android.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.pelbevia.android.ui.custom.CustomFontToast;

public class Toaster2 {

    private static Context context;

    private Toaster2() {
        //no instance
    }

    /**
     * The passed context stays in a static field for the life of the process and is replaced on
     * each later call.
     */
    public static void init(@NonNull Context context) {
        Toaster2.context = context;
    }

    public static void toast(@StringRes int stringResId) {
        String text = context.getString(stringResId);
        toast(text);
    }

    public static void toast(String text) {
        if (context == null) {
            throw new IllegalStateException("You should call init before using other methods of this class");
        }
        CustomFontToast.makeText(context, text, 0).show();
    }

    public static void longToast(@StringRes int stringResId) {
        String text = context.getString(stringResId);
        longToast(text);
    }

    public static void longToast(String text) {
        if (context == null) {
            throw new IllegalStateException("You should call init before using other methods of this class");
        }
        // Differs from toast only in the third argument to makeText, which is 1 here instead of 0.
        CustomFontToast.makeText(context, text, 1).show();
    }

}
