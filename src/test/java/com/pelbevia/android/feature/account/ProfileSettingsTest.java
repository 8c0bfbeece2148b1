/*
 * Drives the profile screen and its settings pages in Robolectric against a local backend that is
 * started before each test and stopped after it, with anna signed in first. Most tests open
 * ProfileActivity through openProfile, which throws away the intents started during sign-in and
 * setup, so later nextStarted calls see only what a click started. Taps go through click, which
 * idles the main looper briefly so that posted work runs. Server effects are checked on anna, the
 * backend's own user object fetched once in signIn, so its fields show what the app has since
 * stored there.
 */
package com.pelbevia.android.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.FlickrAuthActivity;
import com.pelbevia.android.util.Formatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import server.BackendState;
import server.LocalBackend;

/**
 * The profile screen and its settings pages against the local stand-in, signed in as the seeded
 * user anna.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * The Robolectric application, used to build intents and to reach system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalBackend backend;
    /**
     * The backend's record for user u1, read live: its fields change when the app saves to the
     * server.
     */
    private BackendState.User anna;

    /**
     * A fresh backend is started before sign-in, so every test begins from the seeded state.
     */
    @Before
    public void signIn() throws Exception {
        backend = AppDriver.startBackend();
        anna = backend.state().users.get("u1");
        AppDriver.signIn("anna", "anna-pass");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private ProfileActivity openProfile() throws Exception {
        ProfileActivity profile = AppDriver.start(new Intent(app, ProfileActivity.class));
        // getNextStartedActivity removes the intent it returns, so the empty loop drains the
        // queue. Without it, a test's nextStarted would get an intent from sign-in or from the
        // profile's own start instead of the one its click caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what sign-in and the profile started on their own
        }
        return profile;
    }

    private static void click(ProfileActivity profile, int id) {
        profile.findViewById(id).performClick();
        // Runs the main-looper tasks due within 50 ms, so the handlers and fragment transactions
        // the click posted have run before the test looks at the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void profileShowsNameAndStorageFromServer() throws Exception {
        ProfileActivity profile = openProfile();
        TextView name = profile.findViewById(R.id.setting_account_name);
        TextView storage = profile.findViewById(R.id.storage_settings_available_textView);

        // Expected free space is the quota less the sizes of all of anna's contents on the server.
        // For example, a quota of 1000 with items of 300 and 200 gives a label with the formatted
        // size of 500.
        long used = backend.state().contents.values().stream()
                .filter(c -> c.userId.equals(anna.id)).mapToLong(c -> c.size).sum();
        String expected = profile.getString(R.string.settings_storage_remaining,
                Formatter.formatFileSize(profile, anna.storageQuota - used));
        // the storage bar animates before the label is set
        AppDriver.waitFor(() -> expected.contentEquals(storage.getText()));
        assertEquals("Anna Berg", name.getText().toString());
    }

    @Test
    public void editNameIsRefusedEmptyThenStoredOnServer() throws Exception {
        // The edit fragment is hosted in a bare AppCompatActivity. commitNow adds it
        // synchronously, so its views can be found on the next lines.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditAccountFragment edit = EditAccountFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, edit).commitNow();
        EditText name = host.findViewById(R.id.user_name_editText);
        TextInputLayout nameWrapper = host.findViewById(R.id.name_text_wrapper);

        // An empty name must be refused with the error shown on the wrapper. String.valueOf turns
        // a missing error into the text null, so the assertion fails with a message instead of a
        // NullPointerException.
        name.setText("");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.done_menu));
        assertEquals(host.getString(R.string.no_name_text), String.valueOf(nameWrapper.getError()));

        name.setText("Annika");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.done_menu));
        // Only the forename was edited, so the surname on the server stays as seeded.
        AppDriver.waitFor(() -> "Annika".equals(anna.forename));
        assertEquals("Berg", anna.surname);
    }

    @Test
    public void notificationSettingIsStoredOnServer() throws Exception {
        ProfileActivity profile = openProfile();
        click(profile, R.id.manage_settings_notifications);
        SwitchCompat offersEmail = profile.findViewById(R.id.notification_offers_email);
        // The test waits until the switch is enabled before reading it; offer emails start
        // switched on.
        AppDriver.waitFor(offersEmail::isEnabled);
        assertTrue(offersEmail.isChecked());

        // Turning off offer emails clears notifyOffers on the server but leaves the separate
        // mobileNotifyOffers flag set.
        offersEmail.performClick();
        AppDriver.waitFor(() -> !anna.prefs.path("notifyOffers").asBoolean());
        assertTrue(anna.prefs.path("mobileNotifyOffers").asBoolean());
    }

    @Test
    public void mobileDataUseIsStoredForUploads() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM is set ready before the profile opens, so the upload settings see a SIM present.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        ProfileActivity profile = openProfile();
        // Opens the upload settings, turns auto upload on, then opens the mobile data page.
        click(profile, R.id.manage_settings_upload);
        click(profile, R.id.auto_upload_switch);
        click(profile, R.id.settings_mobile_data_container);

        SwitchCompat photos = profile.findViewById(R.id.imagesSwitch);
        assertTrue(photos.isEnabled());
        // New MobileDataPresenter instances read the stored setting rather than the view, so the
        // change is checked as stored: off before the photo switch is tapped, on after.
        assertFalse(new MobileDataPresenter().isMobileDataUsageOn());
        photos.performClick();
        assertTrue(new MobileDataPresenter().isMobileDataUsageOn());
    }

    @Test
    public void eachSettingsPageOpens() throws Exception {
        ProfileActivity profile = openProfile();
        // Each row pairs a label for the assertion message with the tag the page's fragment is
        // found by. Rows line up by index with entries below.
        String[][] pages = {
                {"upload", "SettingsActivity.TAG_UPLOAD_SETTINGS_FRAG"},
                {"social", "SettingsActivity.TAG_SOCIAL_IMPORT_FRAG"},
                {"notifications", "SettingsActivity.TAG_NOTIFICATION_SETTINGS_FRAG"},
                {"legal", "SettingsActivity.TAG_LEGAL_FRAG"}};
        int[] entries = {R.id.manage_settings_upload, R.id.manage_settings_social_import,
                R.id.manage_settings_notifications, R.id.manage_settings_legal};
        for (int i = 0; i < entries.length; i++) {
            click(profile, entries[i]);
            Fragment page = profile.getSupportFragmentManager().findFragmentByTag(pages[i][1]);
            // A page counts as open only when its fragment exists, is resumed and has a view.
            assertTrue(pages[i][0], page != null && page.isResumed() && page.getView() != null);
            // Back pops the page. After idling, the profile's upload entry must be findable again
            // before the next entry is tapped.
            profile.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertNotNull(profile.findViewById(R.id.manage_settings_upload));
        }

        // The last three entries leave the profile. The voucher entry starts
        // RedeemVoucherActivity, the contact entry starts a chooser whose EXTRA_INTENT is a SENDTO
        // mail intent, and sign-out starts LogoutActivity.
        click(profile, R.id.manage_settings_voucher);
        assertEquals("com.pelbevia.android.activity.RedeemVoucherActivity", AppDriver.nextStarted().getComponent().getClassName());
        click(profile, R.id.manage_settings_contact);
        Intent mail = AppDriver.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        click(profile, R.id.manage_settings_sign_out);
        assertEquals("com.pelbevia.android.feature.logout.LogoutActivity", AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void connectAndDisconnectFlickr() throws Exception {
        ProfileActivity profile = openProfile();
        click(profile, R.id.manage_settings_social_import);
        ListView sources = profile.findViewById(R.id.social_import_list);
        // The import list holds a single source, Flickr, switched off at first.
        AppDriver.waitFor(() -> sources.getChildCount() == 1);
        SwitchCompat flickr = sources.getChildAt(0).findViewById(R.id.social_switch);
        assertFalse(flickr.isChecked());

        flickr.performClick();
        // Switching it on starts FlickrAuthActivity, which the test then launches by hand.
        Intent auth = AppDriver.nextStarted();
        assertEquals(FlickrAuthActivity.class.getName(), auth.getComponent().getClassName());
        FlickrAuthActivity authActivity = AppDriver.start(auth);
        WebView page = authActivity.findViewById(R.id.webview);
        // the browser's part: the user approves on the sign-in page, which redirects with a verifier
        HttpURLConnection approve = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        approve.setInstanceFollowRedirects(false);
        approve.setRequestMethod("POST");
        approve.setDoOutput(true);
        approve.getOutputStream().close();
        String callback = approve.getHeaderField("Location");
        approve.disconnect();
        // Handing the callback to the page's WebViewClient must intercept it and close the sign-in
        // screen.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback));
        assertTrue(authActivity.isFinishing());

        // The server records the connection in anna's flickr node, with status ok once connected.
        // After the list refreshes, its switch must show checked.
        ObjectNode source = anna.social.get("flickr");
        AppDriver.waitFor(() -> "ok".equals(source.path("status").asText()));
        AppDriver.waitFor(() -> sources.getChildCount() == 1
                && ((SwitchCompat) sources.getChildAt(0).findViewById(R.id.social_switch)).isChecked());

        // Tapping the switch again disconnects, which the server marks as disabled.
        sources.getChildAt(0).findViewById(R.id.social_switch).performClick();
        AppDriver.waitFor(() -> "disabled".equals(source.path("status").asText()));
    }
}
