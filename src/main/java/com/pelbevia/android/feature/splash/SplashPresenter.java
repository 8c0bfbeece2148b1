/*
 * Answers the splash screen's routing questions by delegating to the auth repository, the user
 * manager and the preferences manager. It starts soft login through an interactor. The constructor
 * injects the object's own fields, so every method can use them once an instance exists.
 */
package com.pelbevia.android.feature.splash;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.auth.SoftLoginInteractor;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.User;

import javax.inject.Inject;

public class SplashPresenter implements ISplashPresenter {

    @Inject
    AuthRepository authRepository;
    @Inject
    IUserManager userManager;
    @Inject
    IUserPreferencesManager userPreferencesManager;
    @Inject
    SoftLoginInteractor softLoginInteractor;

    public SplashPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public boolean isLoggedIn() {
        return authRepository.isLoggedIn();
    }

    @Override
    public boolean shouldShowOnboarding() {
        User user = userManager.getStoredUser();
        // With no stored user the result is false, and preferences are never consulted. Otherwise
        // it returns whatever canShowOnboarding gives for that user id.
        return user != null && userPreferencesManager.canShowOnboarding(user.getUserId());
    }

    @Override
    public void softLogin() {
        softLoginInteractor.execute(new BaseCompletableSubscriber());
    }
}
