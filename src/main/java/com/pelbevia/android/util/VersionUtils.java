/*
 * Static checks of the SDK level; each is true on its named release and on all later ones.
 */
package com.pelbevia.android.util;

import android.os.Build;

/**
 * Checks of the running platform version.
 */
public class VersionUtils {

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
