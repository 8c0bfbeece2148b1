/*
 * Takes a new user through onboarding twice from one OnboardingActivity: once by skipping, and
 * once through the automatic-upload screen. It checks that each path starts TimelineActivity next.
 * The intent from AppDriver.signIn is started as OnboardingActivity, and each later screen is
 * reached by starting the intent that AppDriver.nextStarted returns.
 */
package com.pelbevia.android.feature.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.arch.lifecycle.ViewModelProviders;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingAutoUploadActivity;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingUploadSettingsViewModel;
import com.pelbevia.android.feature.splash.SplashPresenter;
import com.pelbevia.android.feature.timeline.TimelineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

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
    public void onboardingEndsOnTheTimelineWithOrWithoutAutomaticUpload() throws Exception {
        OnboardingActivity onboarding = AppDriver.start(AppDriver.signIn("ben", "ben-pass"));
        onboarding.findViewById(R.id.skip_button).performClick();
        assertEquals(TimelineActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // A newly made presenter holds no state from this test, so false here shows that the skip
        // was recorded where the presenter looks.
        assertFalse(new SplashPresenter().shouldShowOnboarding());

        onboarding.findViewById(R.id.auto_upload_button).performClick();
        // The same onboarding activity is used again; its auto-upload button starts the upload
        // screen, taken here from the next started intent.
        OnboardingAutoUploadActivity autoUpload = AppDriver.start(AppDriver.nextStarted());
        OnboardingUploadSettingsViewModel settings = ViewModelProviders.of(autoUpload).get(OnboardingUploadSettingsViewModel.class);
        // Done is pressed only after the settings view model reaches its Loaded state, so the
        // press acts on loaded settings.
        AppDriver.waitUntil(() -> settings.getViewState().getValue() instanceof OnboardingUploadSettingsViewModel.ViewState.Loaded);
        autoUpload.findViewById(R.id.done_button).performClick();
        assertEquals(TimelineActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
