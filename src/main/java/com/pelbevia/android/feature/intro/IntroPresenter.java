/*
 * Decides where the intro goes next: a signed-in user is sent to the timeline. It also supplies
 * the sign-in and registration URLs, the latter carrying an encoded invite code when one is
 * stored. A non-null album id is kept in the string cache under Constants.CACHE_ALBUM_ID.
 */
package com.pelbevia.android.feature.intro;

import android.net.Uri;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.StringCache;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.Constants;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.Lazy;

import javax.inject.Inject;

public class IntroPresenter implements IIntroPresenter {

    /**
     * The authorize page of Constants.Urls.REGISTRATION without its register view.
     */
    private static final String LOGIN_URL = "https://www.pelbevia.com/ias/android/"
            + Constants.Urls.IAS_API_VERSION + "/authorize?client_id=" + Constants.CLIENT_ID;

    /**
     * A Lazy, so the auth repository is resolved on the first resume, not at construction.
     */
    @Inject
    Lazy<AuthRepository> authRepositoryLazy;
    @Inject
    IAuthUtil authUtil;
    @Inject
    TrackerManager trackerManager;
    @Inject
    StringCache stringCache;

    private IntroView view;

    public IntroPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(IntroView view) {
        this.view = view;
    }

    @Override
    public IntroView getView() {
        return view;
    }

    @Override
    public void cacheAlbum(String albumId) {
        // A null album id leaves any album id cached earlier in place.
        if (albumId != null) {
            stringCache.set(Constants.CACHE_ALBUM_ID, albumId);
        }
    }

    @Override
    public void resume() {
        if (authRepositoryLazy.get().isLoggedIn()) {
            view.navigateToTimeline();
        }
    }

    @Override
    public void onLoginClicked() {
        view.navigateToLogin();
    }

    @Override
    public void onRegisterClicked() {
        // The click is tracked before navigating; login clicks are not tracked.
        trackerManager.trackGetStartedClick();
        view.navigateToRegister();
    }

    @Override
    public String getLoginUrl() {
        return LOGIN_URL;
    }

    @Override
    public String getRegisterUrl() {
        String inviteCode = authUtil.getInviteCode();
        if (inviteCode == null) {
            return Constants.Urls.REGISTRATION;
        }
        // Uri.encode percent-escapes the code so it can sit inside the URL; for example, "ab c"
        // becomes "ab%20c".
        return String.format(Constants.Urls.REGISTRATION_WITH_INVITE, Uri.encode(inviteCode));
    }
}
