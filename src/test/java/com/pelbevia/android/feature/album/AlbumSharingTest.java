/*
 * Drives the real screens through Robolectric against a fresh local backend in each test. Each
 * test signs in through AppDriver, starts each activity the app asks for in turn and taps its
 * views, then checks the backend's state for the outcome. openPets and openContactsScreen chain
 * the steps from sign-in to the album viewer and on to the invite screen. invitedDan writes an
 * invitation straight into the backend state, so the link tests need no inviting session.
 * AddressBook serves contacts under the contacts authority for the filter test. After each test
 * the screens still in front are paused, then the backend stops.
 */
package com.pelbevia.android.feature.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.invite.ContactsActivity;
import com.pelbevia.android.feature.login.LoginActivity;
import com.pelbevia.android.feature.onboarding.OnboardingActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.fragment.AlertDialogFragment;

import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendState;
import server.LocalBackend;

/**
 * Sharing seed user cora's album "Pets" (p1: photos k1-k3 and video k4) with dan, from the
 * screens: the e-mail invitation, both invitation links, a link to an unknown album, and leaving
 * the album as a collaborator.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumSharingTest {

    /**
     * Started anew before each test, so invitations and collaborators changed by one test never
     * reach the next.
     */
    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        // The contacts screen reads the address book, so every test runs with that permission
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void stopBackend() {
        // Screens go first so that none is still in front and acting while, or after, the backend
        // shuts down.
        AppDriver.pauseOpenedScreens();
        backend.stop();
    }

    /** Dan invited to Pets by e-mail, as the stand-in keeps it after cora's invitation; the invitation's code. */
    private String invitedDan() {
        // Writes the invitation as the backend would keep it after the inviter sent it, without
        // going through the inviter's screens.
        BackendState state = backend.state();
        BackendState.Invite invite = new BackendState.Invite();
        invite.code = "pets-dan";
        invite.albumId = "p1";
        invite.email = "dan@example.org";
        invite.inviterId = "u3";
        state.invites.put(invite.code, invite);
        // The invited user's id also joins the album's pending list; the acceptance tests later
        // look for that same id among the collaborators.
        state.album("p1").pending.add("u4");
        return invite.code;
    }

    /** Opens an invitation link as the system hands it to the app. */
    private static void openLink(String path) throws Exception {
        // setPackage limits resolution to this app, so AppDriver.start finds the activity through
        // the app's own intent filters.
        AppDriver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pelbevia.com/smartlink/" + path))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /**
     * The invitation link opens the sign-up page; dan, who has an account, signs in instead and
     * skips the upload settings.
     */
    private static void danSignsInFromTheInvitationLink(String code) throws Exception {
        openLink("acceptInvite/" + code);
        // The screen the link opens is started so that it asks for the next one, the sign-up page
        // whose address is read below.
        AppDriver.start(AppDriver.nextStarted());
        Uri signUp = AppDriver.nextStarted().getData();
        // The page's view is switched from register to login so the existing account signs in,
        // keeping the rest of the page's parameters.
        Intent redirect = AppDriver.submitSignIn(new Intent(Intent.ACTION_VIEW,
                Uri.parse(signUp.toString().replace("view=register", "view=login"))), "dan", "dan-pass");
        // Built directly so the test keeps its controller and can pause and stop it once it has
        // asked for the next screen, as the system would.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, redirect).setup();
        Intent next = AppDriver.nextStarted();
        login.pause().stop();
        OnboardingActivity onboarding = AppDriver.start(next);
        // Skipping makes the app ask for its next screen, which followToViewer picks up.
        onboarding.findViewById(R.id.skip_button).performClick();
    }

    /** Starts the screens the app opens, up to the album viewer. */
    private static AlbumViewerActivity followToViewer() throws Exception {
        Intent next = AppDriver.nextStarted();
        // Each earlier screen is started because each one may ask for the next; the loop stops at
        // the first viewer intent, and nextStarted's timeout ends it if none comes.
        while (!AlbumViewerActivity.class.getName().equals(next.getComponent().getClassName())) {
            AppDriver.start(next);
            next = AppDriver.nextStarted();
        }
        return AppDriver.start(next);
    }

    /** The viewer shows Pets with its four items. */
    private static void assertShowsPets(AlbumViewerActivity viewer) throws Exception {
        RecyclerView items = viewer.findViewById(R.id.album_listview);
        // Waiting for four items shows the album's content came back from the backend; the title
        // is checked only after that.
        AppDriver.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 4);
        assertEquals("Pets", viewer.getSupportActionBar().getTitle().toString());
    }

    /** The viewer says access to the album is denied. */
    private static void assertShowsAccessDenied(AlbumViewerActivity viewer) {
        // find skips views that are not shown, so this passes only if the denial text is actually
        // visible.
        assertTrue(AppDriver.find(viewer.findViewById(R.id.gallery_fragment_container),
                viewer.getString(R.string.album_access_denied_title)) != null);
    }

    /** Signs in, skips the upload settings and opens Pets from the album list of the timeline's navigation. */
    private static AlbumViewerActivity openPets(String user, String password) throws Exception {
        OnboardingActivity onboarding = AppDriver.start(AppDriver.signIn(user, password));
        onboarding.findViewById(R.id.skip_button).performClick();
        TimelineActivity timeline = AppDriver.start(AppDriver.nextStarted());
        timeline.findViewById(R.id.bottom_nav_albums).performClick();
        AlbumActivity albums = AppDriver.start(AppDriver.nextStarted());
        View list = albums.findViewById(R.id.albums_list);
        // The album list fills in after a request, so the row is looked up again once its text is
        // shown.
        AppDriver.waitFor(() -> AppDriver.find(list, "Pets") != null);
        View item = AppDriver.find(list, "Pets");
        // The match is the text view itself; the climb up the parents reaches the row view that
        // takes the click.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        AlbumViewerActivity viewer = AppDriver.start(AppDriver.nextStarted());
        assertShowsPets(viewer);
        return viewer;
    }

    /** Share, then invite, from the viewer's menu: the contacts screen it opens. */
    private static Activity openContacts(AlbumViewerActivity viewer) throws Exception {
        // Tests that need to pause and resume the contacts screen use openContactsScreen for its
        // controller instead.
        return openContactsScreen(viewer).get();
    }

    private static ActivityController<ContactsActivity> openContactsScreen(AlbumViewerActivity viewer) throws Exception {
        shadowOf(viewer).clickMenuItem(R.id.action_share_album);
        // The sheet appears after the menu click is handled; the tag must match the one the viewer
        // adds it under.
        AppDriver.waitFor(() -> viewer.getSupportFragmentManager()
                .findFragmentByTag("com.pelbevia.android.TAG_FRAGMENT_SHARE_OPTIONS_SHEET") != null);
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) viewer.getSupportFragmentManager()
                .findFragmentByTag("com.pelbevia.android.TAG_FRAGMENT_SHARE_OPTIONS_SHEET");
        // The option views live in the sheet's dialog, not in the viewer's layout.
        sheet.getDialog().findViewById(R.id.share_option_invite).performClick();
        return AppDriver.startScreen(AppDriver.nextStarted());
    }

    /** The device's address book, as the contacts screen reads it: names and e-mail addresses. */
    public static class AddressBook extends ContentProvider {
        /**
         * Static so the test can fill it before the screen opens and change it while the screen
         * stays open; the TreeMap hands rows out sorted by name.
         */
        static final Map<String, String> entries = new TreeMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // addRow needs exactly as many values as the projection has columns, so this fits a
            // four-column query: name, e-mail, then null and 0.
            MatrixCursor rows = new MatrixCursor(projection);
            entries.forEach((name, email) -> rows.addRow(new Object[]{name, email, null, 0}));
            return rows;
        }

        /**
         * Read-only: the screen only queries, so the remaining operations change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void coraInvitesDanByEmail() throws Exception {
        AlbumViewerActivity viewer = openPets("cora", "cora-pass");

        // the contacts screen's close button closes it
        Activity contacts = openContacts(viewer);
        // The close button is the toolbar's up arrow.
        shadowOf(contacts).clickMenuItem(android.R.id.home);
        assertTrue(contacts.isFinishing());

        contacts = openContacts(viewer);
        EditText input = contacts.findViewById(R.id.invitee_input);
        // a mistyped letter is deleted with the Delete key
        input.setText("dan@example.orgg");
        input.setSelection(input.length());
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("dan@example.org", input.getText().toString());
        // A trailing space turns the text into a chip: the container then holds the chip, tagged
        // with the address, followed by the input field itself.
        input.setText("dan@example.org ");
        FlowLayout chips = contacts.findViewById(R.id.chips_container);
        assertEquals(2, chips.getChildCount());
        assertEquals("dan@example.org", chips.getChildAt(0).getTag());
        assertEquals(input, chips.getChildAt(1));

        contacts.findViewById(R.id.invite_button).performClick();
        Activity sent = contacts;
        // The screen finishes once the invitation request has come back, so the backend state is
        // checked only after that.
        AppDriver.waitFor(sent::isFinishing);
        assertTrue(backend.state().album("p1").pending.contains("u4"));
        assertTrue(backend.state().invites.values().stream()
                .anyMatch(i -> i.albumId.equals("p1") && i.email.equals("dan@example.org") && i.status.equals("pending")));
    }

    @Test
    public void theInviteBoxFiltersTheContactsAsLastLoaded() throws Exception {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // Cleared because the map is static and would otherwise keep entries from an earlier test.
        AddressBook.entries.clear();
        AddressBook.entries.put("Ben", "ben@example.org");
        AddressBook.entries.put("Dan", "dan@example.org");
        ActivityController<ContactsActivity> screen = openContactsScreen(openPets("cora", "cora-pass"));
        EditText input = screen.get().findViewById(R.id.invitee_input);
        RecyclerView list = screen.get().findViewById(R.id.contactsListRecycler);
        // Of the two entries, only Ben's name or address contains a "b", so one row is expected.
        input.setText("b");
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // cora adds Bea to her address book in another app and comes back
        AddressBook.entries.put("Bea", "bea@example.org");
        // Pausing and resuming is all the screen sees of the change; "be" must then match both Ben
        // and Bea, which holds only if the list reflects the entries loaded on resume.
        screen.pause().resume();
        input.setText("be");
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void danAcceptsTheAlbumLinkAndSeesThePhotos() throws Exception {
        // Only the invitation's existence matters here; this link names the album, not the
        // invitation code.
        invitedDan();
        // Where sign-in leads is not needed, only the signed-in session.
        AppDriver.signIn("dan", "dan-pass");

        openLink("acceptAlbum/p1");
        assertShowsPets(followToViewer());
        // Accepting through the link moves the invited user into the album's collaborators.
        assertTrue(backend.state().album("p1").collaborators.contains("u4"));
    }

    @Test
    public void danAcceptsTheInvitationLinkAndSeesThePhotos() throws Exception {
        String code = invitedDan();

        danSignsInFromTheInvitationLink(code);

        assertShowsPets(followToViewer());
        assertTrue(backend.state().album("p1").collaborators.contains("u4"));
        // Accepting through the invitation code also marks that invitation accepted.
        assertEquals("accepted", backend.state().invites.get(code).status);
    }

    @Test
    public void theAlbumLinkSignedOutOpensTheIntroForThatAlbum() throws Exception {
        // No one is signed in, so the link's first screen asks for the intro and hands on the
        // album id as an extra.
        invitedDan();

        openLink("acceptAlbum/p1");
        AppDriver.start(AppDriver.nextStarted());
        Intent intro = AppDriver.nextStarted();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("p1", intro.getStringExtra("IntroActivity.EXTRA_ALBUM_ID"));
    }

    @Test
    public void aRevokedInvitationShowsAccessDenied() throws Exception {
        String code = invitedDan();
        // Revoked before sign-in, so the invitation is already refused when the link reaches the
        // album.
        backend.state().invites.get(code).status = "revoked";
        danSignsInFromTheInvitationLink(code);

        assertShowsAccessDenied(followToViewer());
    }

    @Test
    public void aLinkToAnUnknownAlbumShowsAccessDenied() throws Exception {
        AppDriver.signIn("dan", "dan-pass");

        // An album id that the seed data does not contain.
        openLink("acceptAlbum/nope");
        assertShowsAccessDenied(followToViewer());
    }

    @Test
    public void danLeavesCorasAlbum() throws Exception {
        // Adding the user as a collaborator directly lets the test open the album without
        // accepting an invitation first.
        backend.state().album("p1").collaborators.add("u4");
        AlbumViewerActivity viewer = openPets("dan", "dan-pass");

        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        // The confirmation dialog is tagged with the album id; waitFor keeps the looper running
        // until it has been added.
        AppDriver.waitFor(() -> viewer.getSupportFragmentManager().findFragmentByTag("p1") instanceof AlertDialogFragment);
        AlertDialogFragment leave = (AlertDialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("p1");
        // For a collaborator the dialog's title offers leaving the album rather than deleting it.
        assertEquals(viewer.getString(R.string.album_leave),
                ((TextView) leave.getDialog().findViewById(R.id.alertTitle)).getText().toString());
        ((AlertDialog) leave.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Once leaving succeeds the viewer finishes; the user is then gone from the collaborators
        // while the album itself stays, with status ok.
        AppDriver.waitFor(viewer::isFinishing);
        assertFalse(backend.state().album("p1").collaborators.contains("u4"));
        assertEquals("ok", backend.state().album("p1").status);
    }
}
