/*
 * Runs the album jobs (create, add, reorder, text card, cover, rename, share, invite, remove a
 * collaborator, delete) against a local backend. It uses the Dagger-injected interactors,
 * repository and view-model factory that the album screens get. Each asynchronous job is
 * subscribed on the io scheduler and polled until it ends. The test then checks the backend's
 * album record, found by title among user u1's albums. The assertions read that record's fields
 * without fetching it again, so they rely on the backend updating the same object in place.
 */
package com.pelbevia.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.album.remote.response.AddTextcardResponse;
import com.pelbevia.android.domain.interactor.UseCaseExtensions;
import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.ShareAlbumInteractor;
import com.pelbevia.android.feature.album.content.AlbumViewerFragment;
import com.pelbevia.android.feature.invite.ContactListPresenter;
import com.pelbevia.android.feature.invite.ContactListView;
import com.pelbevia.android.feature.invite.DeviceContact;
import com.pelbevia.android.feature.sharesettings.Event;
import com.pelbevia.android.feature.sharesettings.ShareSettingsFragment;
import com.pelbevia.android.feature.sharesettings.ShareSettingsViewModel;
import com.pelbevia.android.feature.sharesettings.ViewState;
import com.pelbevia.android.feature.sharesettings.common.CollaboratorView;
import com.pelbevia.android.model.AlbumItem;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import server.BackendState;
import server.LocalBackend;

/**
 * The album jobs against the local stand-in, through the interactors and repository the album
 * screens are injected with. Seeded user anna has photos c1 and c2.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    private LocalBackend backend;
    /** Only injected, never shown: it holds the interactors of the album viewer. */
    private AlbumViewerFragment viewer;

    @Before
    public void signIn() throws Exception {
        // Every test starts from a freshly seeded backend and a signed-in session before the
        // viewer is injected.
        backend = AppDriver.startBackend();
        AppDriver.signIn("anna", "anna-pass");
        viewer = new AlbumViewerFragment();
        PelbeviaApplication.appComponent().inject(viewer);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Subscribing on io keeps the job off the test thread, which only polls. An error fails the
     * test. Otherwise the first emitted value is returned.
     */
    private static <T> T done(Single<T> single) throws InterruptedException {
        TestObserver<T> result = single.subscribeOn(Schedulers.io()).test();
        AppDriver.waitUntil(result::isTerminated);
        result.assertNoErrors();
        return result.values().get(0);
    }

    /**
     * Same as the Single version, but it asserts completion because there is no value.
     */
    private static void done(Completable completable) throws InterruptedException {
        TestObserver<Void> result = completable.subscribeOn(Schedulers.io()).test();
        AppDriver.waitUntil(result::isTerminated);
        result.assertComplete();
    }

    private void edit(EditAlbumInteractor.Action action) throws InterruptedException {
        // Runs one edit action through the viewer's injected interactor and waits for it to
        // finish.
        done(UseCaseExtensions.executeAsCompletable(viewer.editAlbumInteractor, action));
    }

    /** Creates the album as the content picker does and returns the stand-in's record of it. */
    private BackendState.Album create(String title, String... contents) throws InterruptedException {
        // A new picker fragment is injected only to reach its create interactor.
        AlbumContentPickerFragment picker = new AlbumContentPickerFragment();
        PelbeviaApplication.appComponent().inject(picker);
        done(UseCaseExtensions.executeAsCompletable(picker.createAlbumInteractor,
                new CreateAlbumInteractor.Parameters(Arrays.asList(contents), title, false, null)));
        // Returns the first album of u1 whose title matches. If none has it, the test fails with
        // the title in the message.
        for (BackendState.Album album : backend.state().albumsOf("u1")) {
            if (title.equals(album.title)) return album;
        }
        throw new AssertionError("no album " + title);
    }

    @Test
    public void albumIsCreatedWithItsTitleAndGetsTwoPhotos() throws Exception {
        BackendState.Album trip = create("Trip");
        // An album created with no content ids starts with an empty content list on the backend.
        assertTrue(trip.contents.isEmpty());

        edit(new EditAlbumInteractor.Action.AddItems(trip.id, new ArrayList<>(Arrays.asList("c1", "c2"))));
        // The added photos keep the order in which they were given.
        assertEquals(Arrays.asList("c1", "c2"), trip.contents);
    }

    @Test
    public void photosAreReorderedATextCardAddedTheCoverSetAndTheAlbumRenamed() throws Exception {
        BackendState.Album trip = create("Trip", "c1", "c2");
        AlbumRepository albums = viewer.albumRepository.get();
        AlbumItem local = albums.getLocalAlbum(trip.id);

        // Moves c2 with c1 as the neighbour: the order [c1, c2] becomes [c2, c1].
        done(albums.changeContentPosition(local, Collections.singletonList("c2"), null, "c1"));
        assertEquals(Arrays.asList("c2", "c1"), trip.contents);

        AddTextcardResponse card = done(albums.addTextcard(trip.id, "c1", "c2", "Day one"));
        // The text card gets a new content id, sits between c2 and c1, and stores its text as the
        // note of its content record.
        assertEquals(Arrays.asList("c2", card.getContentId(), "c1"), trip.contents);
        assertEquals("Day one", backend.state().content(card.getContentId()).note);

        edit(new EditAlbumInteractor.Action.SetCover(trip.id, "c1"));
        edit(new EditAlbumInteractor.Action.Rename(trip.id, "Trip 2023"));
        assertEquals("c1", trip.coverId);
        assertEquals("Trip 2023", trip.title);
        // The rename reaches the app's local copy of the album as well as the backend.
        assertEquals("Trip 2023", albums.getLocalAlbum(trip.id).getTitle());
    }

    @Test
    public void linkIsSharedAndAnInvitedCollaboratorIsRemovedInShareSettings() throws Exception {
        BackendState.Album trip = create("Trip", "c1");
        AlbumItem shared = done(UseCaseExtensions.executeAsSingle(viewer.shareAlbumInteractor,
                new ShareAlbumInteractor.Parameters(trip.id)));
        assertEquals(trip.url, shared.getSharedUrl());

        ContactListPresenter contacts = new ContactListPresenter();
        // A dynamic proxy implements ContactListView with every call returning null, so the
        // presenter runs without any screen.
        contacts.setView((ContactListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ContactListView.class}, (proxy, method, args) -> null));
        contacts.onContactSelected(new DeviceContact("Ben Holt", "ben@example.com", null, false));
        contacts.onInviteClicked(trip.id, "Our trip");
        // The invite shows up as user u2 pending on the album.
        AppDriver.waitUntil(() -> trip.pending.contains("u2"));

        ShareSettingsFragment screen = new ShareSettingsFragment();
        PelbeviaApplication.appComponent().inject(screen);
        // The view model is built by the same injected factory that the share-settings screen
        // uses.
        ShareSettingsViewModel settings = screen.viewModelFactory.get().create(ShareSettingsViewModel.class);
        settings.on(new Event.InitialLoad(trip.id));
        AppDriver.waitUntil(() -> settings.getViewState().getValue() instanceof ViewState.Loaded);
        ViewState.Loaded loaded = (ViewState.Loaded) settings.getViewState().getValue();
        assertEquals(trip.url, loaded.getAlbumLink());

        // Turning on the download permission sets the album's actions to "all" on the backend.
        settings.on(new Event.SetDownloadPermission(true));
        AppDriver.waitUntil(() -> "all".equals(trip.actions));

        CollaboratorView ben = null;
        for (CollaboratorView row : loaded.getCollaborators()) {
            if (row.getEmail().equals("ben@example.com")) ben = row;
        }
        // The invited row is still unaccepted. Removing it drops u2 from the pending list.
        assertFalse(ben.isAcceptedCollaborator());
        settings.on(new Event.RemoveCollaborator(ben));
        AppDriver.waitUntil(() -> !trip.pending.contains("u2"));
    }

    @Test
    public void albumIsDeleted() throws Exception {
        BackendState.Album trip = create("Trip", "c1");
        AlbumItem local = viewer.albumRepository.get().getLocalAlbum(trip.id);

        done(UseCaseExtensions.executeAsCompletable(viewer.deleteAlbumInteractor, local));
        // Deletion marks the backend record "deleted" and removes the local copy.
        assertEquals("deleted", trip.status);
        assertNull(viewer.albumRepository.get().getLocalAlbum(trip.id));
    }
}
