/*
 * Sets AppModule's injectable field from a provider once a module instance already exists. Dagger
 * cannot construct this module itself because its constructor takes a Context.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppModule_MembersInjector implements MembersInjector<AppModule> {
    private final Provider<RefreshTokenInteractor> refreshTokenInteractorProvider;

    public AppModule_MembersInjector(Provider<RefreshTokenInteractor> refreshTokenInteractorProvider) {
        assert refreshTokenInteractorProvider != null;
        this.refreshTokenInteractorProvider = refreshTokenInteractorProvider;
    }

    public static MembersInjector<AppModule> create(Provider<RefreshTokenInteractor> refreshTokenInteractorProvider) {
        return new AppModule_MembersInjector(refreshTokenInteractorProvider);
    }

    @Override
    public void injectMembers(AppModule instance) {
        // A null target is rejected at once with a NullPointerException rather than skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every injectMembers call, so injecting two modules may or
            // may not share one interactor, depending on how that provider scopes it.
            instance.refreshTokenInteractor = this.refreshTokenInteractorProvider.get();
        }
    }
}
