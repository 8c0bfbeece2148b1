/*
 * Follows one order from the timeline into the print shop. It opens the shop, picks photos from
 * the app's own library through PelbeviaPhotoPickerActivity, confirms, and then inspects the order
 * that KiteSDK holds. Each activity is reached by starting the next intent that
 * AppDriver.nextStarted returns. The picker's result is passed back to the shop by hand through
 * Robolectric's shadow. The test ends by checking the remote URLs of the order's assets and that
 * the order is unpaid.
 */
package com.pelbevia.android.feature.printshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.timeline.TimelineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ly.kite.KiteSDK;
import ly.kite.ordering.Order;
import ly.kite.util.Asset;
import server.LocalBackend;

/**
 * The print shop against the local stand-in and the print SDK stand-in. Seeded user anna has two
 * photos (c1, c2) and a video (c3).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintShopTest {

    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signedInUserOrdersTwoOfTheirPhotosAndTheOrderStaysUnpaid() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        TimelineActivity timeline = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class));
        ListView list = timeline.findViewById(R.id.timeline_listview);
        // Waiting for all three items makes sure the library has loaded before the test leaves the
        // timeline.
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        timeline.findViewById(R.id.bottom_nav_print_shop).performClick();
        PrintShopActivity printShop = AppDriver.start(AppDriver.nextStarted());
        printShop.findViewById(R.id.button_printshop_open_print_shop).performClick();

        Activity shop = AppDriver.start(AppDriver.nextStarted());
        shop.findViewById(R.id.add_image_from_pelbevia).performClick();
        Intent pick = AppDriver.nextStarted();
        PelbeviaPhotoPickerActivity picker = AppDriver.start(pick);
        GridView grid = picker.findViewById(ly.kite.imagepicker.R.id.image_picker_grid_view);
        // Two cells, not three: the seeded video is not offered by the picker.
        AppDriver.waitUntil(() -> grid.getCount() == 2);
        // No view is passed; the two items are selected by positions 0 and 1, with ids equal to
        // the positions.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        picker.findViewById(ly.kite.imagepicker.R.id.item_done).performClick();
        // Robolectric does not deliver a finished activity's result to its caller by itself. The
        // picker's result code and data are therefore handed to the shop against the original pick
        // intent.
        shadowOf(shop).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shop.findViewById(android.R.id.button1).performClick();

        Order order = KiteSDK.getInstance(shop).getOrder();
        List<String> urls = new ArrayList<>();
        for (Asset asset : order.getAssets()) {
            urls.add(asset.getRemoteURL().toString());
        }
        // Sorted, because the order of the assets is not part of what is asserted.
        Collections.sort(urls);
        assertEquals(Arrays.asList("https://media-cdn.example/u1/0_c1.jpg", "https://media-cdn.example/u1/0_c2.jpg"), urls);
        assertFalse(order.isPaid());
    }
}
