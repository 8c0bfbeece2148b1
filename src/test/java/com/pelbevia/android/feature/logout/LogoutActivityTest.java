package com.pelbevia.android.feature.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.splash.SplashPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
     * The full sign-out sends the device's push token; the Firebase stand-in has none, so the code
     * refuses the sign-out at once, shows its error and keeps the user signed in.
     */
    @Test
    public void signOutWithoutAPushTokenIsRefusedAndTheUserStaysSignedIn() throws Exception {
        AppDriver.signIn("anna", "anna-pass");

        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class));
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
        assertTrue(new SplashPresenter().isLoggedIn());
    }
}
