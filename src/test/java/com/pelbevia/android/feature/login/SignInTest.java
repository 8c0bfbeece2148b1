/*
 * Sends a sign-in redirect with a code the backend refuses and expects the authentication error
 * toast with no stored session. It then signs in as ben and checks that this new user is sent to
 * onboarding and is logged in.
 */
package com.pelbevia.android.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.feature.onboarding.OnboardingActivity;
import com.pelbevia.android.feature.splash.SplashPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.LocalBackend;

/**
 * Sign-in against the local stand-in: the browser's redirect reaches LoginActivity, whose
 * presenter exchanges the code and loads the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void wrongCodeIsRefusedAndNewUserSignsInToOnboarding() throws Exception {
        AppDriver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("pelbevia://login?code=wrong")));
        AppDriver.waitUntil(() -> "Authentication Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new SplashPresenter().isLoggedIn());

        // AppDriver.signIn returns the intent started after sign-in, which for ben must be
        // onboarding.
        Intent next = AppDriver.signIn("ben", "ben-pass");
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new SplashPresenter().isLoggedIn());
    }
}
