/*
 * Checks that the timeline's filters drawer narrows the timeline to a tag, and that unchecking the
 * tag brings back the whole timeline. openDrawerAtHoliday opens the drawer from the toolbar menu,
 * binds every row through the adapter itself and returns the holiday checkbox. It is called again
 * after the check, because a freshly bound row is what shows the current checked state. Filter
 * results are observed with SearchTest.Found on the bus, registered after the timeline loads and
 * unregistered in @After.
 */
package com.pelbevia.android.feature.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.feature.search.SearchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import server.LocalBackend;

/**
 * The filters drawer of the timeline against the local stand-in. Seeded user anna's tag "holiday"
 * is on c1 and c2, "sea" on c1 only.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersDrawerTest {

    /**
     * Tag under which TimelineActivity keeps its content fragment; the test reads it to tell the
     * filtered fragment from the plain timeline.
     */
    private static final String TAG_CONTENT = "TimelineActivity.TAG_CONTENT";

    private LocalBackend backend;
    private final SearchTest.Found found = new SearchTest.Found();

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        BusProvider.getInstance().unregister(found);
        backend.stop();
    }

    /** Opens the drawer from the toolbar menu and returns the "holiday" row's checkbox, bound by the drawer's adapter. */
    private static CheckBox openDrawerAtHoliday(TimelineActivity activity) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        AppDriver.waitUntil(() -> toolbar.getMenu().findItem(R.id.action_filters) != null);
        shadowOf(activity).clickMenuItem(R.id.action_filters);

        RecyclerView list = activity.findViewById(R.id.filters_drawer_list);
        // Two rows, one for each seeded tag.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        CheckBox holiday = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound by position through the adapter rather than taken from
            // layout, so each row's text and checkbox reflect the adapter's data.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            String name = ((TextView) row.itemView.findViewById(R.id.filter_name_textView)).getText().toString();
            names.add(name);
            // Matched by prefix, because each row's text has the count after the name, for example
            // "holiday (2)".
            if (name.startsWith("holiday")) holiday = row.itemView.findViewById(R.id.filter_checkBox);
        }
        assertEquals(Arrays.asList("holiday (2)", "sea (1)"), names);
        assertTrue(holiday.isClickable());
        return holiday;
    }

    @Test
    public void checkingATagFiltersTheTimelineAndUncheckingItBringsTheWholeTimelineBack() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        TimelineActivity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class));
        ListView timeline = activity.findViewById(R.id.timeline_listview);
        AppDriver.waitUntil(() -> timeline.getAdapter() != null && timeline.getAdapter().getCount() == 3);
        BusProvider.getInstance().register(found);

        CheckBox holiday = openDrawerAtHoliday(activity);
        assertEquals(false, holiday.isChecked());
        holiday.performClick();
        // The test waits for both the recorded filter result and the switch to
        // FilteredTimelineFragment, since either may come first.
        AppDriver.waitUntil(() -> found.ids != null
                && activity.getSupportFragmentManager().findFragmentByTag(TAG_CONTENT) instanceof FilteredTimelineFragment);
        assertEquals(new HashSet<>(Arrays.asList("c1", "c2")), new HashSet<>(found.ids));

        holiday = openDrawerAtHoliday(activity);
        assertEquals(true, holiday.isChecked());
        holiday.performClick();
        // After the uncheck, the content fragment returns to TimelineFragment. The list is looked
        // up again inside the next wait, because the new fragment brings its own view.
        AppDriver.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(TAG_CONTENT) instanceof TimelineFragment);
        AppDriver.waitUntil(() -> {
            ListView whole = activity.findViewById(R.id.timeline_listview);
            return whole.getAdapter() != null && whole.getAdapter().getCount() == 3;
        });
    }
}
