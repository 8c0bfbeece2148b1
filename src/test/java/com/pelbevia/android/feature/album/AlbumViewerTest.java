/*
 * Opens cora's album Pets in AlbumViewerActivity by way of the timeline and the album list, then
 * checks reordering, adding a text card and playing a video. openAlbums builds AlbumActivity in an
 * ActivityController so its lifecycle can be driven by hand. openPets stops the album list while
 * the viewer is in front, and back destroys the viewer and resumes the list, so a reopened viewer
 * loads the album anew. shownIds reads the adapter's items in order, and the tests wait on their
 * count. For the reorder test, the class itself subscribes to the event bus and counts
 * AlbumDetailsEvent answers.
 */
package com.pelbevia.android.feature.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.AlbumDetailsEvent;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.album.content.AlbumViewerAdapter;
import com.pelbevia.android.feature.album.content.AlbumViewerAdapter_DragAndDropKt;
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.feature.timeline.VideoContentFragment;
import com.pelbevia.android.model.TimelineItem;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendState;
import server.LocalBackend;

/**
 * The album viewer against the local stand-in, signed in as the seeded user cora: her album "Pets"
 * holds photos k1, k2, k3 (taken May 1st to 3rd) and video k4 (May 4th), shown newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumViewerTest {

    private LocalBackend backend;
    /**
     * Held as controllers rather than activities, so openPets and back can pause, stop, restart
     * and destroy them.
     */
    private ActivityController<AlbumActivity> albums;
    private ActivityController<AlbumViewerActivity> viewerScreen;
    /**
     * Counts AlbumDetailsEvent posts seen while this test is registered on the bus.
     */
    private int albumAnswers;

    @Before
    public void openAlbums() throws Exception {
        backend = AppDriver.startBackend();
        // Storage permissions are granted before sign-in and before the timeline starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.signIn("cora", "cora-pass");
        // the albums, from the timeline's bottom navigation
        TimelineActivity timeline = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class));
        ListView photos = timeline.findViewById(R.id.timeline_listview);
        // The timeline's list must have items before the albums tab is tapped.
        AppDriver.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() > 0);
        timeline.findViewById(R.id.bottom_nav_albums).performClick();
        albums = Robolectric.buildActivity(AlbumActivity.class, AppDriver.nextStarted()).setup();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Taps "Pets" in the album list and waits until the viewer shows that many items; the album
     * list goes to the background, as on a phone.
     */
    private AlbumViewerActivity openPets(int items) throws Exception {
        RecyclerView list = albums.get().findViewById(R.id.albums_list);
        View[] pets = new View[1];
        // A one-slot array lets the lambda hand the found row out. The search is retried until the
        // row is laid out.
        AppDriver.waitFor(() -> (pets[0] = rowWithTitle(list, "Pets")) != null);
        pets[0].performClick();
        viewerScreen = Robolectric.buildActivity(AlbumViewerActivity.class, AppDriver.nextStarted()).setup();
        // The album list is paused and stopped only after the viewer is set up, as when one
        // activity covers another.
        albums.pause().stop();
        AppDriver.waitFor(() -> shownIds(viewerScreen.get()).size() == items);
        return viewerScreen.get();
    }

    /** Leaves the viewer with the back button, back to the album list. */
    private void back() {
        viewerScreen.get().onBackPressed();
        // The viewer is destroyed and the album list restarted, started and resumed, so openPets
        // can be called again.
        viewerScreen.pause().stop().destroy();
        albums.restart().start().resume();
    }

    private static View rowWithTitle(RecyclerView list, String title) {
        // Only rows currently attached as children are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.albumTitle);
            // Children without a title view are skipped.
            if (name != null && title.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static AlbumViewerAdapter adapterOf(AlbumViewerActivity viewer) {
        return (AlbumViewerAdapter) ((RecyclerView) viewer.findViewById(R.id.album_listview)).getAdapter();
    }

    /** The ids of the items the viewer lists, in their order on screen. */
    private static List<String> shownIds(AlbumViewerActivity viewer) {
        List<String> ids = new ArrayList<>();
        AlbumViewerAdapter adapter = adapterOf(viewer);
        // Before the adapter is set or the items arrive, the list is empty, so a wait on its size
        // keeps failing instead of throwing.
        if (adapter != null && adapter.getAlbumItems() != null) {
            for (TimelineItem item : adapter.getAlbumItems()) ids.add(item.getId());
        }
        return ids;
    }

    @Subscribe
    public void onAlbumAnswer(AlbumDetailsEvent answer) {
        albumAnswers++;
    }

    private static void startEditMode(AlbumViewerActivity viewer) throws InterruptedException {
        shadowOf(viewer).clickMenuItem(R.id.action_edit_album);
        // The action menu appears once edit mode is on.
        AppDriver.waitFor(() -> adapterOf(viewer).getActionMenu() != null);
    }

    @Test
    public void reorderedAlbumShowsItsNewOrderWhenReopened() throws Exception {
        AlbumViewerActivity viewer = openPets(4);
        // Newest first: k4 was taken last.
        assertEquals(Arrays.asList("k4", "k3", "k2", "k1"), shownIds(viewer));
        startEditMode(viewer);
        // Registered only now, so the album loads from opening the viewer are not counted.
        BusProvider.getInstance().register(this);
        // dropping k1, the last item, in front of the first
        AlbumViewerAdapter_DragAndDropKt.moveItem(adapterOf(viewer), 3, 0);
        // the viewer reads the album back before sending the move and once it is saved
        AppDriver.waitFor(() -> albumAnswers == 2);
        // Unregistered before the checks, so later answers are not counted.
        BusProvider.getInstance().unregister(this);
        BackendState.Album pets = backend.state().album("p1");
        // Moving k1 from index 3 to 0 turns k4, k3, k2, k1 into k1, k4, k3, k2, and the album's
        // sorting becomes CUSTOM.
        assertEquals("CUSTOM", pets.sortingType);
        assertEquals(Arrays.asList("k1", "k4", "k3", "k2"), pets.contents);
        back();

        AlbumViewerActivity reopened = openPets(4);
        // The reopened viewer must show the server's custom order, not newest first.
        assertEquals(Arrays.asList("k1", "k4", "k3", "k2"), shownIds(reopened));
    }

    @Test
    public void addedTextCardShowsAmongThePhotos() throws Exception {
        AlbumViewerActivity viewer = openPets(4);
        startEditMode(viewer);
        AlbumViewerAdapter adapter = adapterOf(viewer);
        // Edit mode's add-text action creates a temporary card holder.
        adapter.getActionMenu().performIdentifierAction(R.id.action_edit_add_text, 0);
        AppDriver.waitFor(() -> adapter.getTempTextCardHolder() != null);
        AlbumViewerAdapter.ViewHolder card = adapter.getTempTextCardHolder();
        card.noteTextView.setText("Walks in May");
        card.noteEditAccept.performClick();
        // The note must reach the server as a content of user u3.
        AppDriver.waitUntil(() -> backend.state().contentsOf("u3").stream().anyMatch(c -> "Walks in May".equals(c.note)));
        back();

        // Reopened, the album has five items: the four media and the new text card.
        AlbumViewerActivity reopened = openPets(5);
        RecyclerView list = reopened.findViewById(R.id.album_listview);
        // The note is looked for by its visible text among the laid-out rows.
        AppDriver.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView note = list.getChildAt(i).findViewById(R.id.note_textview);
                if (note.isShown() && "Walks in May".contentEquals(note.getText())) return true;
            }
            return false;
        });
    }

    @Test
    public void openedVideoIsPreparedAndPlays() throws Exception {
        AlbumViewerActivity viewer = openPets(4);
        // The first item is the video k4, the newest.
        assertEquals("k4", shownIds(viewer).get(0));
        RecyclerView list = viewer.findViewById(R.id.album_listview);
        // The test waits until the row at position 0 is bound before tapping it.
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlbumItemPagerActivity pager = AppDriver.start(AppDriver.nextStarted());
        // The pager's first page must be a VideoContentFragment.
        AppDriver.waitFor(() -> pager.getAdapter().getRegisteredFragment(0) instanceof VideoContentFragment);
        VideoContentFragment video = (VideoContentFragment) pager.getAdapter().getRegisteredFragment(0);

        // The player must reach STATE_READY and be set to play when ready, so it starts by itself.
        AppDriver.waitFor(() -> ((SimpleExoPlayer) video.getmExoPlayerPlaybackControl().getPlayer()).getPlaybackState()
                == ExoPlayer.STATE_READY);
        assertTrue(((SimpleExoPlayer) video.getmExoPlayerPlaybackControl().getPlayer()).getPlayWhenReady());
    }
}
