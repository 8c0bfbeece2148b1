/*
 * Exercises tagging against anna's seeded library: adding tags typed into a photo's tags panel,
 * removing one through its action sheet, and tagging two photos selected on the timeline. openTags
 * builds on openTimeline to reach the viewer's tags panel. tagsOf reads tags straight from backend
 * state, and chip finds a tag's view in the panel. Each test polls the backend for the change
 * first and then polls the panel, because both update asynchronously.
 */
package com.pelbevia.android.feature.tagging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.feature.timeline.TimelineItemPagerActivity;
import com.pelbevia.android.ui.adapter.TimelineAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.HashSet;

import server.LocalBackend;

/**
 * Tagging against the local stand-in. Seeded user anna has c3 (untagged), c2 (holiday) and
 * c1 (holiday, sea), shown newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class TaggingTest {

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

    /**
     * Signs in and waits until all three seeded items are listed, so that positions 0 to 2 are
     * valid afterwards.
     */
    private static TimelineActivity openTimeline() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        TimelineActivity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class));
        ListView list = activity.findViewById(R.id.timeline_listview);
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return activity;
    }

    /** The tags panel of the photo at this timeline position, opened from the viewer's menu. */
    private static PhotoTagsFragment openTags(int position) throws Exception {
        openTimeline();
        // Positions count newest first, so 0 is c3 and 2 is c1.
        TimelineItemPagerActivity pager = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                TimelineItemPagerActivity.class).putExtra(TimelineItemPagerActivity.EXTRA_POSITION_IN_TIMELINE, position));
        AppDriver.waitUntil(() -> pager.getAdapter().getRegisteredFragment(position) != null);
        // The tag menu item is clicked only after the page at this position has a registered
        // fragment.
        shadowOf(pager).clickMenuItem(R.id.action_tag);
        return tagsPanel(pager, "ContentPagerActivity.TAG_PANEL");
    }

    /**
     * A null tag accepts any PhotoTagsFragment; if several match, the last one in the manager's
     * list is returned. The wait also requires the fragment's search view, because callers type
     * into it at once.
     */
    private static PhotoTagsFragment tagsPanel(FragmentActivity activity, String tag) throws InterruptedException {
        PhotoTagsFragment[] tags = new PhotoTagsFragment[1];
        AppDriver.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PhotoTagsFragment && (tag == null || tag.equals(f.getTag()))) tags[0] = (PhotoTagsFragment) f;
            }
            return tags[0] != null && tags[0].getSearchView() != null;
        });
        return tags[0];
    }

    private HashSet<String> tagsOf(String contentId) {
        // Copies the key set, which is a view of the map, into a new set, so assertions compare a
        // snapshot.
        return new HashSet<>(backend.state().content(contentId).tags.keySet());
    }

    private static View chip(PhotoTagsFragment tags, String name) {
        ViewGroup list = tags.getView().findViewById(R.id.tagsList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View chip = list.getChildAt(i);
            // contentEquals compares against the CharSequence from getText without converting it.
            // A null result means no chip has that title.
            if (name.contentEquals(((TextView) chip.findViewById(R.id.tag_item_title)).getText())) return chip;
        }
        return null;
    }

    @Test
    public void twoTagsTypedWithCommasAreAddedAndATooLongNameIsRefused() throws Exception {
        PhotoTagsFragment tags = openTags(0);
        // The trailing comma submits the typed name. The name is refused, so the field clears
        // while c3 stays untagged.
        tags.getSearchView().setQuery("a-tag-name-longer-than-thirty-chars,", false);
        AppDriver.waitUntil(() -> tags.getSearchView().getQuery().length() == 0);
        assertEquals(new HashSet<String>(), tagsOf("c3"));

        // Two names separated by a comma, with no trailing comma, must both end up on c3.
        tags.getSearchView().setQuery("snow,winter", false);
        AppDriver.waitUntil(() -> tagsOf("c3").size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("snow", "winter")), tagsOf("c3"));
        AppDriver.waitUntil(() -> chip(tags, "snow") != null && chip(tags, "winter") != null);
    }

    @Test
    public void aTagRemovedFromItsSheetLeavesThePhotoAndItsChip() throws Exception {
        PhotoTagsFragment tags = openTags(2);
        AppDriver.waitUntil(() -> chip(tags, "sea") != null);
        chip(tags, "sea").performClick();
        TagsActionSheet[] sheet = new TagsActionSheet[1];
        // Tapping the chip opens a TagsActionSheet. Only a sheet whose view exists is taken, since
        // its delete button is pressed next.
        AppDriver.waitUntil(() -> {
            for (Fragment f : tags.getActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof TagsActionSheet && f.getView() != null) sheet[0] = (TagsActionSheet) f;
            }
            return sheet[0] != null;
        });
        sheet[0].getView().findViewById(R.id.button_delete).performClick();

        // c1 must keep holiday, and the panel must drop the sea chip while keeping the holiday
        // chip.
        AppDriver.waitUntil(() -> !tagsOf("c1").contains("sea"));
        assertEquals(new HashSet<>(Arrays.asList("holiday")), tagsOf("c1"));
        AppDriver.waitUntil(() -> chip(tags, "sea") == null && chip(tags, "holiday") != null);
    }

    @Test
    public void twoSelectedPhotosAreTaggedAtOnce() throws Exception {
        TimelineActivity activity = openTimeline();
        ListView list = activity.findViewById(R.id.timeline_listview);
        // A loading footer wraps the adapter while a page is on its way.
        TimelineAdapter adapter = (TimelineAdapter) (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
        // A long press starts multi-select on position 0 (c3), and a plain click adds position 1
        // (c2); c1 stays unselected.
        adapter.getView(0, null, list).findViewById(R.id.tl_image).performLongClick();
        adapter.getView(1, null, list).findViewById(R.id.tl_image).performClick();
        // The tag action is invoked on the adapter directly, with a fake menu item instead of an
        // action-mode menu.
        adapter.onActionItemClicked(null, new RoboMenuItem(R.id.action_tag));

        Intent next;
        // Started intents are taken in order until the tag picker appears, so any other activity
        // started on the way is skipped.
        do {
            next = AppDriver.nextStarted();
        } while (!MultiTagPickerActivity.class.getName().equals(next.getComponent().getClassName()));
        MultiTagPickerActivity picker = AppDriver.start(next);
        // The picker's panel has no fixed fragment tag, so any PhotoTagsFragment is accepted.
        tagsPanel(picker, null).getSearchView().setQuery("trip,", false);

        AppDriver.waitUntil(() -> tagsOf("c3").contains("trip") && tagsOf("c2").contains("trip"));
        // c1 was not selected, so its tags must be unchanged.
        assertEquals(new HashSet<>(Arrays.asList("holiday", "sea")), tagsOf("c1"));
    }
}
