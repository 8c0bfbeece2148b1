package com.pelbevia.android.feature.intro;

import com.pelbevia.android.feature.base.BasePresenter;

/**
 * Presenter for the intro: sign-in and registration open the sign-in pages in the browser, whose
 * redirect reaches LoginActivity.
 */
public interface IIntroPresenter extends BasePresenter<IntroView> {

    /**
     * Keeps the album a signed-out user was invited to, for after sign-in; null keeps nothing.
     */
    void cacheAlbum(String albumId);

    /**
     * A user who is signed in by now goes on to the timeline.
     */
    void resume();

    /**
     * Only registration records a get-started click. Sign-in just navigates.
     */
    void onLoginClicked();

    void onRegisterClicked();

    /**
     * Both URLs are passed through OkHttpClientProvider.redirect before they are opened.
     */
    String getLoginUrl();

    /**
     * Carries the stored invite code, if there is one.
     */
    String getRegisterUrl();
}
