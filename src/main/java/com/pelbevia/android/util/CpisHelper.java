/*
 * Sends one image URI to a specific external print app through an explicit ACTION_SEND intent, and
 * opens that app's store page when the app is not installed.
 */
package com.pelbevia.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.pelbevia.android.R;

public class CpisHelper {


    public static void launchCpis(Activity activity, Uri uri) {
        Intent intent = getLaunchIntent();
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            // Throws ActivityNotFoundException when the named component is absent, which sends
            // control to the store fallback.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the print app is not installed, open its store page instead
            String storeUrl = activity.getString(R.string.play_store_app_base_uri) + "jp.co.canon.bsd.ad.pixmaprint";
            Uri storeUri = Uri.parse(storeUrl);
            // This call sits outside the try, so if nothing can open the store URI, its exception
            // reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, storeUri));
        }

    }


    public static Intent getLaunchIntent() {
        Intent cpisintent = new Intent(Intent.ACTION_SEND);
        cpisintent.setClassName(
                "jp.co.canon.bsd.ad.pixmaprint",
                "jp.co.canon.bsd.ad.pixmaprint.EulaActivity");
        cpisintent.setType("image/jpeg");
        return cpisintent;
    }
}
