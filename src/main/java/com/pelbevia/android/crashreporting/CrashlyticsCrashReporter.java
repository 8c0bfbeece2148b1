/*
 * Writes errors, breadcrumbs and the user id to android.util.Log under the tag CrashReport; errors
 * are logged at error level with their stack trace.
 */
package com.pelbevia.android.crashreporting;

import android.content.Context;
import android.util.Log;

import com.pelbevia.android.model.User;

/**
 * No crash service can be reached, so reports go to the device log.
 */
public class CrashlyticsCrashReporter implements CrashReporter {

    private static final String TAG = "CrashReport";

    /**
     * The context is ignored, which lets CrashReportManager build its default reporter with null.
     */
    public CrashlyticsCrashReporter(Context context) {
    }

    @Override
    public void logError(Throwable throwable) {
        Log.e(TAG, "Non-fatal error", throwable);
    }

    @Override
    public void leaveBreadCrumb(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void updateUserInformation(User user) {
        Log.i(TAG, "User: " + (user != null ? user.getUserId() : null));
    }
}
