/*
 * Signs anna in and then signs her out, once with the backend reachable and once with its address
 * pointed elsewhere. A successful sign-out must drop anna's refresh tokens on the server, store
 * the device's Firebase token as loggedOutToken on a device record, and open the intro. A failed
 * sign-out shows the general error toast and keeps the session.
 */
package com.pelbevia.android.feature.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.account.ProfileActivity;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.splash.SplashPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendState;
import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Class name of the component an intent targets.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Sign-out from the profile: the server ends the session and learns the device's push token,
     * and the app forgets the user and shows the intro.
     */
    @Test
    public void signOutFromTheProfileEndsTheSessionAndShowsTheIntro() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        ProfileActivity profile = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        profile.findViewById(R.id.manage_settings_sign_out).performClick();

        // past what sign-in and the profile started on their own
        AppDriver.start(AppDriver.nextStarted(LogoutActivity.class));
        // After LogoutActivity runs, the next started screen must be the intro.
        assertEquals(IntroActivity.class.getName(), started(AppDriver.nextStarted()));

        assertFalse(new SplashPresenter().isLoggedIn());
        BackendState state = backend.state();
        // No refresh token for user u1, anna, may remain on the server.
        assertTrue(state.refreshTokens.values().stream().noneMatch(t -> t.userId.equals("u1")));
        // asText(null) gives null for devices without loggedOutToken, so those never match.
        assertTrue(state.devices.values().stream().anyMatch(d ->
                FirebaseInstanceId.getInstance().getToken().equals(d.path("loggedOutToken").asText(null))));
    }

    /**
     * With the server out of reach the sign-out is refused: the error shows and the user stays
     * signed in.
     */
    @Test
    public void signOutWithTheServerOutOfReachKeepsTheUserSignedIn() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        // The backend setting is changed to loopback port 1 only after sign-in, so the logout
        // request cannot reach the server.
        System.setProperty(LocalBackend.SETTING, "http://127.0.0.1:1");

        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class));
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
        // The stored session is kept.
        assertTrue(new SplashPresenter().isLoggedIn());
    }
}
