/*
 * Checks where CpisHelper.launchCpis sends the user when only the store details intent resolves.
 * It expects a view intent with the store page's data.
 */
package com.pelbevia.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpisHelperTest {

    @Test
    public void withoutThePrintAppThePhotoLeadsToTheAppsStorePage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.co.canon.bsd.ad.pixmaprint"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registers a handler only for the store-page intent, so it is the only launch that
        // resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(storePage, store);
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded.
        shadowOf(activity.getApplication()).checkActivities(true);

        CpisHelper.launchCpis(activity, Uri.parse("https://media-cdn.example/u1/0_c1.jpg"));

        // Only the action and data are compared, not the component that handles the intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(storePage.getData(), started.getData());
    }
}
