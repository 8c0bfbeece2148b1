package com.pelbevia.android.feature.cameraconnect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.pelbevia.android.activity.BaseActivity;

/**
 * Opens the camera-connect app, which imports photos from the camera to the device.
 */
public final class CCHelper {

    /**
     * Package of the camera-connect app.
     */
    public static final String CC_PACKAGE = "com.renneria.cameraconnect";

    private CCHelper() {
    }

    /**
     * Throws ActivityNotFoundException when the app is not installed.
     */
    public static void launchCC(BaseActivity activity) {
        // The package manager gives null when the package has no launchable activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(CC_PACKAGE);
        if (intent == null) {
            throw new ActivityNotFoundException(CC_PACKAGE + " is not installed");
        }
        activity.startActivity(intent);
    }

    /**
     * The store page of the camera-connect app.
     */
    static Intent storeIntent() {
        // The market scheme needs a store app to handle it; without one, startActivity throws
        // ActivityNotFoundException.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CC_PACKAGE));
    }
}
