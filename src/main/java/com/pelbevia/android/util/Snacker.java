/*
 * Builds snackbars whose message uses a light Gotham font and whose action uses a medium one, with
 * an optional background colour. It also recolours the message text of an existing bar. Both
 * shorter makeBar overloads end in the six-argument version.
 */
package com.pelbevia.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelbevia.android.R;

public class Snacker {

    private Snacker() {}

    public static Snackbar makeBar(@NonNull View view,
                                   @NonNull String text,
                                   int duration,
                                   @ColorRes int bgColorRes) {
        // Delegates with no action text, so no action button is added.
        return makeBar(view, text, null, null, duration, bgColorRes);
    }
    public static Snackbar makeBar(@NonNull View view,
                                   @StringRes int resText,
                                   int duration,
                                   @ColorRes int bgColorRes) {
        // Resolves the string from the view's resources; a null view returns null despite the
        // @NonNull annotation.
        if (view != null) {
            return makeBar(view, view.getResources().getString(resText), duration, bgColorRes);
        }
        return null;
    }

    public static Snackbar makeBar(@NonNull View view,
                                   @NonNull String text,
                                   String actionText,
                                   View.OnClickListener onClickListener,
                                   int duration,
                                   @ColorRes int bgColorRes) {
        Context context = view.getContext();
        Snackbar bar = Snackbar.make(view, text, duration);
        // The action, and with it the click listener, is added only when actionText is non-empty.
        if (!TextUtils.isEmpty(actionText)) {
            bar.setAction(actionText, onClickListener);
        }

        View snackbarView = bar.getView();

        // Both typefaces are loaded from the app's assets on every call.
        Typeface light = Typeface.createFromAsset(context.getAssets(),
                "fonts/gotham/GothamSSm-Light.otf");
        Typeface medium = Typeface.createFromAsset(context.getAssets(),
                "fonts/gotham/GothamSSm-Medium.otf");

        // These ids refer to the support library's snackbar layout. findViewById may return null,
        // so applyTypeface checks for it.
        TextView tvText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        TextView tvAction = (TextView) snackbarView.findViewById(R.id.snackbar_action);

        applyTypeface(tvText, light);
        applyTypeface(tvAction, medium);

        // A colour resource of 0 or below keeps the snackbar's default background.
        if (bgColorRes > 0) {
            snackbarView.setBackgroundColor(ContextCompat.getColor(context, bgColorRes));
        }

        return bar;
    }

    private static void applyTypeface(TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Returns null for a null snackbar, so it can be chained directly after makeBar; otherwise it
     * returns the same bar.
     */
    public static Snackbar setMessageTextColor(Snackbar snackbar, @ColorRes int colorRes) {
        if (snackbar == null) {
            return null;
        }
        TextView tvText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tvText.setTextColor(ContextCompat.getColor(snackbar.getView().getContext(), colorRes));
        return snackbar;
    }
}
