/*
 * Checks two ways of searching anna's library by tag. One calls openTimelineWithFilter directly;
 * the other types into the toolbar's SearchView and taps the single suggestion. Both must end in a
 * FilteredTimelineEvent on the bus, which the Found subscriber records, and in a search-history
 * entry in backend state. openTimelineSearch must run first: it signs in, waits for three timeline
 * items and the search menu item, and only then registers Found, which @After unregisters before
 * stopping the backend.
 */
package com.pelbevia.android.feature.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.FilteredTimelineEvent;
import com.pelbevia.android.feature.search.adapter.SearchResultsAdapter;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.model.TimelineItem;
import com.squareup.otto.Subscribe;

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
 * Searching the library against the local stand-in. Seeded user anna's tag "holiday" is on c2
 * and c1, "sea" on c1 only.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private LocalBackend backend;
    private TimelineActivity activity;
    private final Found found = new Found();

    /** Records the ids of the filtered timeline the search produces. */
    public static class Found {
        /**
         * Volatile because the bus handler writes it and the polling lambda reads it, possibly on
         * another thread. It stays null until a non-null filtered timeline arrives.
         */
        public volatile List<String> ids;

        @Subscribe
        public void onFilteredTimeline(FilteredTimelineEvent event) {
            if (event.getFilteredTimeline() == null) return;
            // A new list is built and then assigned whole, so a reader never sees a half-filled
            // list; each later event replaces it.
            List<String> ids = new ArrayList<>();
            for (TimelineItem item : event.getFilteredTimeline()) ids.add(item.getId());
            this.ids = ids;
        }
    }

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

    private MenuItem openTimelineSearch() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class));
        ListView list = activity.findViewById(R.id.timeline_listview);
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        AppDriver.waitUntil(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        // Registered only after the timeline has loaded, so Found records only events posted from
        // this point on.
        BusProvider.getInstance().register(found);
        return toolbar.getMenu().findItem(R.id.action_search);
    }

    private void assertFoundHolidayPhotos() throws InterruptedException {
        AppDriver.waitUntil(() -> found.ids != null);
        assertEquals(new HashSet<>(Arrays.asList("c1", "c2")), new HashSet<>(found.ids));
        // The first saved search's first entry must name the tag, which shows that the search
        // reached the backend.
        assertEquals("holiday", backend.state().user("anna").searchHistory.get(0).get(0).get("name").asText());
    }

    @Test
    public void searchingATagFindsItsPhotos() throws Exception {
        openTimelineSearch();
        activity.openTimelineWithFilter("holiday");
        assertFoundHolidayPhotos();
    }

    @Test
    public void typedTextOffersTheMatchingTagWhichFindsItsPhotos() throws Exception {
        MenuItem search = openTimelineSearch();
        search.expandActionView();
        SearchHolderFragment[] holder = new SearchHolderFragment[1];
        // Waits for the fragment under the content tag to be a SearchHolderFragment whose
        // RecyclerView has at least one item. The fragment is captured through the one-element
        // array.
        AppDriver.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TimelineActivity.TAG_CONTENT")
                instanceof SearchHolderFragment && (holder[0] = (SearchHolderFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TimelineActivity.TAG_CONTENT")).recyclerView != null
                && holder[0].recyclerView.getAdapter() != null && holder[0].recyclerView.getAdapter().getItemCount() > 0);

        ((SearchView) search.getActionView()).setQuery("holi", false);
        RecyclerView list = holder[0].recyclerView;
        // After the partial text is typed, the list must switch to a SearchResultsAdapter with
        // exactly one row, the matching tag.
        AppDriver.waitUntil(() -> list.getAdapter() instanceof SearchResultsAdapter && list.getAdapter().getItemCount() == 1);
        SearchResultsAdapter results = (SearchResultsAdapter) list.getAdapter();
        // The row is created and bound through the adapter directly instead of through layout,
        // which gives a view holder whose label can be read and whose view can be clicked.
        SearchResultsAdapter.ViewHolder row = results.onCreateViewHolder(list, 0);
        results.onBindViewHolder(row, 0);
        assertEquals("holiday", row.label.getText().toString());
        row.itemView.performClick();
        assertFoundHolidayPhotos();
    }
}
