/*
 * Brings cora through sign-in to her timeline, then expires her access tokens both on the backend
 * and in the app's stored expiry time. It then opens the app again from SplashActivity. With her
 * refresh tokens removed, the app must sign out to the intro. With them kept, it must get a fresh
 * access token and show an album title that was changed on the server in the meantime. Backend
 * state is changed and read under its lock.
 */
package com.pelbevia.android.feature.logout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.data.auth.local.AuthSharedPreferencesDataSource;
import com.pelbevia.android.dependencies.modules.AppModule;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.onboarding.OnboardingActivity;
import com.pelbevia.android.feature.splash.SplashActivity;
import com.pelbevia.android.feature.splash.SplashPresenter;
import com.pelbevia.android.feature.timeline.TimelineActivity;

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
 * When cora's access token runs out: the app opened again refreshes it, or signs out when the
 * refresh is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        // Storage permissions are granted before the timeline is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Cora signs in, skips the upload settings and sees her timeline; she leaves the app and an
     * hour passes, so her access token has expired on the stand-in and in the app.
     */
    private void signInAndLetTheHourPass() throws Exception {
        // For cora, the intent after sign-in is onboarding, whose skip button leads to the
        // timeline.
        OnboardingActivity onboarding = AppDriver.start(AppDriver.signIn("cora", "cora-pass"));
        onboarding.findViewById(R.id.skip_button).performClick();
        ActivityController<TimelineActivity> timeline = Robolectric.buildActivity(TimelineActivity.class,
                AppDriver.nextStarted(TimelineActivity.class)).setup();
        ListView list = timeline.get().findViewById(R.id.timeline_listview);
        // The test waits until the timeline lists items, then closes it completely, as if the app
        // were left.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        timeline.pause().stop().destroy();

        // One millisecond before now, so every expiry set to this value has already passed.
        long past = System.currentTimeMillis() - 1;
        BackendState state = backend.state();
        // State edits hold the state's monitor, as the later reads in this class do.
        synchronized (state) {
            state.accessTokens.values().stream().filter(t -> t.userId.equals("u3")).forEach(t -> t.expiresAt = past);
        }
        // The app's own stored expiry is set to the same past time, so on the next start the app
        // also treats the token as expired, not only the server.
        new AuthSharedPreferencesDataSource(new AppModule(RuntimeEnvironment.getApplication())
                .provideUserSharedPreferences()).saveTokenExpirationTime(past);
    }

    /** Opens the app from the launcher, which routes the signed-in user to the timeline. */
    private static TimelineActivity openFromTheLauncher() throws Exception {
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // nextStarted(TimelineActivity.class) takes the timeline intent that the splash screen
        // started.
        return AppDriver.start(AppDriver.nextStarted(TimelineActivity.class));
    }

    @Test
    public void aRefusedRefreshSignsOutToTheIntro() throws Exception {
        signInAndLetTheHourPass();
        BackendState state = backend.state();
        synchronized (state) {
            // as after signing out on another device
            state.refreshTokens.values().removeIf(t -> t.userId.equals("u3"));
        }

        // Reopening must then end at the intro, with no session kept.
        openFromTheLauncher();
        AppDriver.nextStarted(IntroActivity.class);
        assertFalse(new SplashPresenter().isLoggedIn());
    }

    @Test
    public void afterTheHourTheAppRefreshesTheTokenAndShowsWhatChanged() throws Exception {
        signInAndLetTheHourPass();
        BackendState state = backend.state();
        synchronized (state) {
            // The new title is given a current mtime, so the app sees the album as changed.
            state.albums.get("p1").title = "Pets at home";
            state.albums.get("p1").mtime = System.currentTimeMillis();
        }

        TimelineActivity timeline = openFromTheLauncher();
        timeline.findViewById(R.id.bottom_nav_albums).performClick();
        AlbumActivity albums = AppDriver.start(AppDriver.nextStarted(AlbumActivity.class));
        View list = albums.findViewById(R.id.albums_list);
        // The new title can only show if the request made after the refresh went through.
        AppDriver.waitFor(() -> AppDriver.find(list, "Pets at home") != null);
        synchronized (state) {
            // A token for u3 that expires in the future shows the refresh issued a new access
            // token.
            assertTrue(state.accessTokens.values().stream()
                    .anyMatch(t -> t.userId.equals("u3") && t.expiresAt > System.currentTimeMillis()));
        }
    }
}
