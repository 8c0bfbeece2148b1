/*
 * Does all of its routing in onCreate. After injection it asks the presenter whether a user is
 * signed in; for a signed-in user it starts soft login before choosing the next screen.
 */
package com.pelbevia.android.feature.splash;

import android.os.Bundle;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.onboarding.OnboardingActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;

import javax.inject.Inject;

/**
 * The launcher: sends a signed-out user to the intro, a signed-in one to the unfinished onboarding
 * or the timeline, and closes.
 */
public class SplashActivity extends BaseActivity {

    @Inject
    ISplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the first presenter call, or presenter is still null.
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.activity_splash);

        if (!presenter.isLoggedIn()) {
            IntroActivity.navigate(this);
        } else {
            presenter.softLogin();
            if (presenter.shouldShowOnboarding()) {
                OnboardingActivity.navigate(this);
            } else {
                TimelineActivity.navigate(this);
            }
        }
        // Finishing in every branch removes the splash from the back stack, so pressing Back on
        // the next screen does not return here.
        finish();
    }
}
