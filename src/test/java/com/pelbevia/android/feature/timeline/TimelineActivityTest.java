/*
 * Covers the timeline and the content viewer for the seeded users: listing, the empty state,
 * recovery after a failed load, bulk delete, and date edits from both the multi-select bar and the
 * viewer's info panel. The helpers build on each other. openTimeline signs in and starts the
 * activity, timelineOf waits for three rows, and selectC2AndC1 sets up a two-item selection.
 * clickDialogButton and pickDate drive dialogs found by fragment tag. Edits are checked by polling
 * backend state.
 */
package com.pelbevia.android.feature.timeline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.infopanel.ContentInfoFragment;
import com.pelbevia.android.ui.adapter.TimelineAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

import server.BackendState;
import server.LocalBackend;

/**
 * The timeline and the content viewer against the local stand-in. Seeded user anna has c3
 * (2024-01-02), c2 (2023-07-15) and c1 (2023-07-14): one row each, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineActivityTest {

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

    private TimelineActivity openTimeline(String user, String password) throws Exception {
        AppDriver.signIn(user, password);
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class));
    }

    /**
     * Three rows means all of anna's items are listed; it is used only after signing in as anna.
     */
    private static ListView timelineOf(TimelineActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.timeline_listview);
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    /**
     * Polls until the fragment with this tag exists and has created its dialog, then presses the
     * positive button. The cast requires an AppCompat AlertDialog.
     */
    private static void clickDialogButton(FragmentActivity activity, String tag) throws InterruptedException {
        DialogFragment[] dialog = new DialogFragment[1];
        AppDriver.waitUntil(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getDialog() != null);
        ((AlertDialog) dialog[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Long-presses the second row and taps the third: multi-select with c2 and c1. */
    private static TimelineAdapter selectC2AndC1(TimelineActivity activity) throws InterruptedException {
        ListView list = timelineOf(activity);
        // A loading footer wraps the adapter while a page is on its way.
        TimelineAdapter adapter = (TimelineAdapter) (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
        // Position 1 is c2 and position 2 is c1. The long press starts selection and the click
        // adds to it.
        adapter.getView(1, null, list).findViewById(R.id.tl_image).performLongClick();
        adapter.getView(2, null, list).findViewById(R.id.tl_image).performClick();
        return adapter;
    }

    /**
     * The month is zero-based, as in DatePicker, so callers pass one less than the calendar month
     * they expect.
     */
    private static void pickDate(FragmentActivity activity, int year, int month, int day) throws InterruptedException {
        DialogFragment[] picker = new DialogFragment[1];
        AppDriver.waitUntil(() -> (picker[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("com.pelbevia.android.DATE_PICKER")) != null && picker[0].getDialog() != null);
        DatePickerDialog dialog = (DatePickerDialog) picker[0].getDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signedInUserSeesSeededPhotosOnTheTimeline() throws Exception {
        TimelineActivity activity = openTimeline("anna", "anna-pass");
        timelineOf(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_timeline).getVisibility());
    }

    @Test
    public void newUserSeesTheEmptyState() throws Exception {
        TimelineActivity activity = openTimeline("ben", "ben-pass");
        TextView title = activity.findViewById(R.id.empty_timeline).findViewById(R.id.empty_view_title);
        // Waits on the empty state's title string before asserting that the empty view is visible.
        AppDriver.waitUntil(() -> activity.getString(R.string.empty_timeline_title).contentEquals(title.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_timeline).getVisibility());
    }

    @Test
    public void aTimelineThatFailedToLoadLoadsOnTryAgain() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        // Keeps the state that holds this session's tokens, so they can be copied into the
        // restarted backend.
        BackendState signedIn = backend.state();
        int port = backend.port();
        backend.stop(); // no network when the timeline opens
        TimelineActivity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class));
        TextView tryAgain = activity.findViewById(R.id.empty_timeline).findViewById(R.id.empty_view_button);
        AppDriver.waitUntil(() -> tryAgain.getVisibility() == View.VISIBLE
                && activity.getString(R.string.try_again_text).contentEquals(tryAgain.getText()));

        // Restarted on the same port so the app's requests reach it again. The tokens issued
        // before the stop are copied in so the signed-in session is accepted.
        backend = AppDriver.startBackend(port);
        // Synchronized on the state object, so the copy runs as one block relative to any other
        // code that locks the same object.
        synchronized (backend.state()) {
            backend.state().accessTokens.putAll(signedIn.accessTokens);
            backend.state().refreshTokens.putAll(signedIn.refreshTokens);
        }
        tryAgain.performClick();
        timelineOf(activity);
    }

    @Test
    public void selectingTwoAndDeletingReachesTheStandIn() throws Exception {
        TimelineActivity activity = openTimeline("anna", "anna-pass");
        selectC2AndC1(activity).onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        clickDialogButton(activity, "com.pelbevia.android.tag.DIALOG_DELETE_CONTENT");

        // Both selected items must change status, while c3, outside the selection, keeps its own.
        AppDriver.waitUntil(() -> "d".equals(backend.state().content("c1").status)
                && "d".equals(backend.state().content("c2").status));
        assertEquals("o", backend.state().content("c3").status);
    }

    @Test
    public void twoSelectedItemsGetANewDateOnAPhoneInUtc() throws Exception {
        // Both the java.util and the Joda-Time default zones are set to UTC, so date conversions
        // made through either API use the same zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
        TimelineActivity activity = openTimeline("anna", "anna-pass");
        selectC2AndC1(activity).onActionItemClicked(null, new RoboMenuItem(R.id.action_change_date));
        // Month index 7 is the eighth month, hence the 8 in the expected values below.
        pickDate(activity, 2019, 7, 17);

        // c2 was taken at 18:05 UTC: the wall-clock time stays on the new date.
        AppDriver.waitUntil(() -> backend.state().content("c2").dtime
                == Instant.parse("2019-08-17T18:05:00Z").toEpochMilli());
        // For c1 only the calendar day is checked, read in UTC.
        assertEquals(LocalDate.of(2019, 8, 17),
                Instant.ofEpochMilli(backend.state().content("c1").dtime).atZone(ZoneOffset.UTC).toLocalDate());
    }

    @Test
    public void viewerSwipesToAnItemAndItsDateEditReachesTheStandIn() throws Exception {
        timelineOf(openTimeline("anna", "anna-pass"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelineItemPagerActivity.class)
                .putExtra(TimelineItemPagerActivity.EXTRA_POSITION_IN_TIMELINE, 1);
        TimelineItemPagerActivity pager = AppDriver.start(intent);
        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The info menu item is clicked only after the page for position 2 has a registered
        // fragment.
        AppDriver.waitUntil(() -> pager.getAdapter().getRegisteredFragment(2) != null);
        shadowOf(pager).clickMenuItem(R.id.action_info);

        AppDriver.waitUntil(() -> pager.getSupportFragmentManager().findFragmentByTag("ContentPagerActivity.TAG_PANEL")
                instanceof ContentInfoFragment);
        ContentInfoFragment info = (ContentInfoFragment)
                pager.getSupportFragmentManager().findFragmentByTag("ContentPagerActivity.TAG_PANEL");
        // The panel's view is awaited because the fragment can be found before its view exists.
        AppDriver.waitUntil(() -> info.getView() != null);
        info.getView().findViewById(R.id.info_date_container).performClick();
        pickDate(pager, 2020, 1, 29);

        // Month index 1 with day 29 gives the 29th day of the second month, which exists because
        // the year is a leap year.
        LocalDate edited = LocalDate.of(2020, 2, 29);
        // Converted in the system default zone; this test does not set a zone, so it uses whatever
        // default is in effect.
        AppDriver.waitUntil(() -> edited.equals(Instant.ofEpochMilli(backend.state().content("c1").dtime)
                .atZone(ZoneId.systemDefault()).toLocalDate()));
    }
}
