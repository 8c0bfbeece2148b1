package com.pelbevia.android.feature.splash;

/**
 * Decides where the launcher goes: the intro for a signed-out user, otherwise the unfinished
 * onboarding or the timeline.
 */
public interface ISplashPresenter {

    /**
     * SplashActivity calls the other two methods only when this returns true.
     */
    boolean isLoggedIn();

    /**
     * True when the stored user has not finished onboarding on this device.
     */
    boolean shouldShowOnboarding();

    /**
     * Resumes upload work for the signed-in user without contacting the auth server.
     */
    void softLogin();
}
