/*
 * Takes sign-in from an auth code to the first screen through a chain of bus events. obtainToken
 * starts the exchange; a LoginEvent triggers a user request, the UserEvent a preferences request,
 * and the UserPrefsEvent chooses onboarding or the post-login destination. Events arrive only
 * between resume and pause, and the view from setView must be set before any of them, since
 * handlers use it directly. The destination is taken, in order, from a pending album invite, a
 * pending print-shop flag, else the timeline.
 */
package com.pelbevia.android.feature.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.auth.ExchangeAuthCodeInteractor;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.LoginEvent;
import com.pelbevia.android.eventbus.UserEvent;
import com.pelbevia.android.eventbus.UserPrefsEvent;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.StringCache;
import com.pelbevia.android.manager.UserUpdater;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.DeviceCustomPreferences;
import com.pelbevia.android.model.User;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.interfaces.IAuthUtil;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

public class LoginPresenter implements ILoginPresenter {

    /**
     * Every dependency is a Lazy, so nothing is created until its first get.
     */
    @Inject
    Lazy<ExchangeAuthCodeInteractor> exchangeAuthCodeInteractor;
    @Inject
    Lazy<IAuthUtil> authUtil;
    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;
    @Inject
    Lazy<IUserManager> userManager;
    @Inject
    Lazy<Context> context;
    @Inject
    Lazy<TrackerManager> trackerManager;
    @Inject
    Lazy<BooleanCache> booleanCache;
    @Inject
    Lazy<StringCache> stringCache;
    @Inject
    Lazy<UserUpdater> userUpdater;

    private LoginView view;


    /**
     * Injects itself from the app component at construction, so all Lazy fields are set before any
     * other method runs.
     */
    public LoginPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(@NonNull LoginView view) {
        this.view = view;
    }

    /**
     * Throws IllegalStateException rather than returning null when setView has not been called.
     */
    @Override
    public LoginView getView() {
        if (view == null) {
            throw new IllegalStateException("No view was set");
        }
        return view;
    }

    @Override
    public void resume() {
        BusProvider.getInstance().register(this);
    }

    @Override
    public void pause() {
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void obtainToken(String authCode) {
        // Completion goes to a plain BaseCompletableSubscriber; this presenter reacts to login
        // results only through onLoginEvent.
        exchangeAuthCodeInteractor.get().execute(new BaseCompletableSubscriber(), new ExchangeAuthCodeInteractor.Parameters(authCode));
    }

    @Override
    public void inviteCodeReceived(String inviteCode) {
        authUtil.get().storeInviteCode(inviteCode);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        if (loginEvent.isSuccess()) {
            userManager.get().requestUser();
        } else {
            view.showError("Authentication Error");
        }
    }

    @Subscribe
    public void onUserEvent(UserEvent userEvent) {
        // A null user ends the chain here, so no navigation happens.
        if (userEvent.getUser() != null) {
            userEvent.getUser();
            userManager.get().requestUserPrefs();

        }
    }

    @Subscribe
    public void onUserPreferencesReceived(UserPrefsEvent userPrefsEvent) {
        if (userPrefsEvent.getUserPrefs() != null) {
            DeviceCustomPreferences customPrefs = userPrefsEvent.getUserPrefs().getCurrentDeviceCustomSettings(context.get());

            User currentUser = userManager.get().getStoredUser();
            // Defaults to showing onboarding when there are neither device preferences nor a
            // stored user.
            boolean canShowOnboarding = true;

            // Device-specific preferences take precedence; only without them does the per-user
            // stored flag decide.
            if (customPrefs != null) {
                canShowOnboarding = !customPrefs.getCustomPreferences().isOnboardingShown();
            } else if (userManager.get().getStoredUser() != null) {
                String currentUserId = currentUser.getUserId();
                canShowOnboarding = userPreferencesManager.get().canShowOnboarding(currentUserId);
            }

            if (canShowOnboarding) {
                view.navigateToOnboarding();
            } else {
                navigateAfterLogin();
            }
        } else {
            // Missing preferences skip the onboarding check and go straight to the post-login
            // destination.
            navigateAfterLogin();
        }
    }


    /**
     * An album invite wins over the print-shop flag: with both cached, only the album id is popped
     * and the album opens. With only the flag cached, the popped value picks the print shop when
     * true and the timeline when false.
     */
    private void navigateAfterLogin() {
        if (hasPendingAlbumInvite()) {
            String albumId = stringCache.get().pop("com.pelbevia.android.CACHE_ALBUM_ID");
            trackAlbumInvite(albumId);
            view.navigateToAlbum(albumId);
        } else if (hasPendingPrintShop()) {
            boolean openPrintShop = booleanCache.get().pop("com.pelbevia.android.CACHE_OPEN_PRINTSHOP");
            if (openPrintShop) {
                view.navigateToPrintShop();
            } else {
                view.navigateToTimeline();
            }
        } else {
            view.navigateToTimeline();
        }
    }

    /**
     * Pending means any value exists under the key, whether true or false.
     */
    private boolean hasPendingPrintShop() {
        return booleanCache.get().get("com.pelbevia.android.CACHE_OPEN_PRINTSHOP") != null;
    }

    private boolean hasPendingAlbumInvite() {
        return stringCache.get().get("com.pelbevia.android.CACHE_ALBUM_ID") != null;
    }

    /**
     * Tracking is skipped when no user is stored, but the album still opens.
     */
    private void trackAlbumInvite(String albumId) {
        if (userManager.get().getStoredUser() != null) {
            String userId = userManager.get().getStoredUser().getUserId();
            trackerManager.get().trackAlbumInviteAccepted(userId, albumId);
        }
    }

}
