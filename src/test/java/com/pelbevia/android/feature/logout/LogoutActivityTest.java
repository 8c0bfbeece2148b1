package com.pelbevia.android.feature.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.splash.SplashPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void signedInUserSignsOutBackToIntro() throws Exception {
        AppDriver.signIn("anna", "anna-pass");

        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class));
        assertEquals(IntroActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        assertFalse(new SplashPresenter().isLoggedIn());
    }
}
