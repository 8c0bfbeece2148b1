/*
 * Starts SplashActivity twice and checks which activity each launch starts: first with no saved
 * access token, then after saving one in the user shared preferences that AppModule provides. The
 * order matters: the first launch must happen before the token is written, since the saved token
 * is what changes the route.
 */
package com.pelbevia.android.feature.splash;

import static org.junit.Assert.assertEquals;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.data.auth.local.AuthSharedPreferencesDataSource;
import com.pelbevia.android.dependencies.modules.AppModule;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void signedOutUserGoesToIntroAndSignedInUserToTimeline() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(IntroActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        new AuthSharedPreferencesDataSource(new AppModule(RuntimeEnvironment.getApplication())
                .provideUserSharedPreferences()).saveAccessToken("token");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(TimelineActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
