package com.pelbevia.android.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbevia.android.util.FontCache;

/**
 * Toast whose text uses the app font.
 */
public class CustomFontToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        // Newer platforms give text toasts no view to style.
        if (view != null) {
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                // The message view may be missing from a custom layout; the toast then keeps the
                // default font.
                message.setTypeface(FontCache.getTypeface("GothamSSm-Book.otf", context));
            }
        }
        return toast;
    }
}
