// Stand-in for com.google.vr.cardboard.ThreadUtils (Google VR SDK 1.x, not served by any registry):
// runOnUiThread posts to the main looper.
package com.google.vr.cardboard;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
