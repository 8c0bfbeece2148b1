package com.pelbevia.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.pelbevia.android.activity.ActiveUploadsActivity;
import com.pelbevia.android.activity.RedeemVoucherActivity;
import com.pelbevia.android.feature.account.ProfileActivity;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.onboarding.OnboardingActivity;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingAutoUploadActivity;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.search.SearchHolderFragment;
import com.pelbevia.android.feature.splash.SplashActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import server.LocalBackend;

/**
 * Walks from the launcher through the app's own navigation to each top-level screen, signed in as
 * the seeded user anna (photos c1, c2, c3; album "Summer"). The phone has one photo in its camera
 * folder, which waits to be uploaded (the transfer service is not run), so the timeline offers the
 * uploads screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WholeAppWalkTest {

    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void launcherRoutesReachEveryTopLevelScreen() throws Exception {
        // The device comes first: it registers the media store and initializes WorkManager before
        // sign-in hashes the media.
        UploadDevice device = new UploadDevice();
        // Added before sign-in so the hash includes it; it is the single upload the uploads screen
        // later counts as "1 remaining".
        device.photo("Camera", "walk.jpg", 0x1565C0, 1714560000000L);
        device.signIn("anna", "anna-pass");
        while (shadowOf(device.app).getNextStartedActivity() != null) {
            // drops the screens sign-in asked for: the walk starts at the launcher
        }
        // as on a device, starting a screen the manifest does not declare fails
        shadowOf(device.app).checkActivities(true);

        // the launcher, as the home screen starts it; on a device new to anna it routes through
        // onboarding, where she turns on automatic upload of the camera folder
        assertTrue(AppDriver.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(device.app.getPackageName())) instanceof SplashActivity);
        OnboardingActivity onboarding = AppDriver.start(AppDriver.nextStarted());
        onboarding.findViewById(R.id.auto_upload_button).performClick();
        // Built with a controller rather than started, so the test can tear it down itself once
        // done is tapped.
        ActivityController<OnboardingAutoUploadActivity> autoUpload = Robolectric.buildActivity(
                OnboardingAutoUploadActivity.class, AppDriver.nextStarted()).setup();
        AppDriver.waitFor(() -> shows(autoUpload.get().findViewById(android.R.id.content), "Camera"));
        autoUpload.get().findViewById(R.id.done_button).performClick();
        // Read before the screen is destroyed, so this is the intent done asked for.
        Intent newSession = AppDriver.nextStarted();
        autoUpload.pause().stop().destroy(); // the system clears the task for the timeline's new session
        TimelineActivity timeline = AppDriver.start(newSession);
        // The same count of 3 is checked after search and at the end, so the walk must come back
        // to an unchanged timeline.
        AppDriver.waitFor(() -> showsPhotos(timeline, 3));

        // search, from the timeline's toolbar: it suggests the tags of anna's photos (c1 was taken with a Pixel 7)
        Toolbar toolbar = timeline.findViewById(R.id.toolbar);
        // findItem returns null until the toolbar menu is inflated.
        AppDriver.waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        AppDriver.waitFor(() -> timeline.getSupportFragmentManager().findFragmentByTag("TimelineActivity.TAG_CONTENT")
                instanceof SearchHolderFragment && shows(timeline.findViewById(R.id.searchRecyclerView),
                timeline.getString(R.string.type_to_search_suggested)) && shows(timeline.findViewById(R.id.searchRecyclerView), "Pixel 7"));
        // Collapsing the search item swaps the timeline content back in.
        search.collapseActionView();
        AppDriver.waitFor(() -> showsPhotos(timeline, 3));

        // uploads, from the timeline's upload header
        View viewUploads = timeline.findViewById(R.id.viewUploadsButton);
        // The header button is shown and enabled only while an upload waits; the transfer service
        // is never run, so it keeps waiting.
        AppDriver.waitFor(() -> viewUploads.isShown() && viewUploads.isEnabled());
        viewUploads.performClick();
        ActiveUploadsActivity uploads = AppDriver.start(AppDriver.nextStarted());
        RecyclerView uploading = uploads.findViewById(R.id.activeUploadsList);
        AppDriver.waitFor(() -> shows(uploads.findViewById(R.id.activeUploadsText), "1 remaining")
                && uploading.getAdapter() != null && uploading.getAdapter().getItemCount() == 1);
        // Up finishes only the uploads screen; the timeline stays as the start of the bottom
        // navigation.
        shadowOf(uploads).clickMenuItem(android.R.id.home);
        assertTrue(uploads.isFinishing());

        // the bottom navigation: albums, print shop, profile
        AlbumActivity albums = navigate(timeline, R.id.bottom_nav_albums);
        AppDriver.waitFor(() -> shows(albums.findViewById(R.id.albums_list), "Summer"));
        PrintShopActivity printShop = navigate(albums, R.id.bottom_nav_print_shop);
        assertTrue(shows(printShop.findViewById(R.id.text_printshop_info), printShop.getString(R.string.printshop_info_text_single_photo)));
        printShop.findViewById(R.id.button_printshop_open_print_shop).performClick();
        // The shop's activity type is left open; only its add-image view is checked.
        Activity shop = AppDriver.start(AppDriver.nextStarted());
        assertTrue(shop.findViewById(R.id.add_image_from_pelbevia).isShown());
        // The profile is reached from the print shop screen, not the shop it opened.
        ProfileActivity profile = navigate(printShop, R.id.bottom_nav_profile);
        AppDriver.waitFor(() -> shows(profile.findViewById(R.id.setting_account_name), "Anna Berg"));

        // the profile's settings pages
        openPage(profile, R.id.manage_settings_upload, "SettingsActivity.TAG_FOLDERS_SYNC_FRAG", "Camera");
        openPage(profile, R.id.manage_settings_social_import, "SettingsActivity.TAG_SOCIAL_IMPORT_FRAG", "Flickr");
        openPage(profile, R.id.manage_settings_notifications, "SettingsActivity.TAG_NOTIFICATION_SETTINGS_FRAG",
                profile.getString(R.string.notification_settings_offers));
        openPage(profile, R.id.manage_settings_legal, "SettingsActivity.TAG_LEGAL_FRAG", profile.getString(R.string.label_legal));
        profile.findViewById(R.id.manage_settings_voucher).performClick();
        RedeemVoucherActivity voucher = AppDriver.start(AppDriver.nextStarted());
        assertTrue(voucher.findViewById(R.id.voucher_editText).isShown());

        // and back to the timeline
        TimelineActivity again = navigate(profile, R.id.bottom_nav_timeline);
        AppDriver.waitFor(() -> showsPhotos(again, 3));
    }

    /** Whether the timeline shows its list with that many rows. */
    private static boolean showsPhotos(TimelineActivity timeline, int rows) {
        ListView list = timeline.findViewById(R.id.timeline_listview);
        // Every part may still be missing while the screen lays out, so each is checked before the
        // count.
        return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == rows;
    }

    /** Taps a bottom navigation item and starts the screen it asks for. */
    private static <T extends Activity> T navigate(Activity from, int item) throws Exception {
        from.findViewById(item).performClick();
        return AppDriver.start(AppDriver.nextStarted());
    }

    /** Taps a profile entry, sees the text on the page it opens, and goes back. */
    private static void openPage(ProfileActivity profile, int entry, String tag, String text) throws Exception {
        profile.findViewById(entry).performClick();
        AppDriver.waitFor(() -> {
            Fragment page = profile.getSupportFragmentManager().findFragmentByTag(tag);
            // isResumed keeps a page still being added or removed from passing.
            return page != null && page.isResumed() && shows(page.getView(), text);
        });
        profile.onBackPressed();
        // Back pops the page; the profile's own entries must be on screen again before the next
        // tap.
        AppDriver.waitFor(() -> profile.findViewById(R.id.manage_settings_upload) != null);
    }

    /** Whether a shown text view in the tree has the text. */
    private static boolean shows(View view, String text) {
        return AppDriver.find(view, text) != null;
    }
}
