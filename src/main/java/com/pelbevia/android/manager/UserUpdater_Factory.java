/*
 * Creates UserUpdater objects for Dagger. Each get() pulls an auth repository and a user manager
 * from their providers and passes them to the constructor. This factory keeps no instance, so
 * whether objects are reused depends on the providers and their scope.
 */
package com.pelbevia.android.manager;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUpdater_Factory implements Factory<UserUpdater> {
    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<IUserManager> userManagerProvider;

    public UserUpdater_Factory(
            Provider<AuthRepository> authRepositoryProvider, Provider<IUserManager> userManagerProvider) {
        assert authRepositoryProvider != null;
        this.authRepositoryProvider = authRepositoryProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public UserUpdater get() {
        // Arguments follow the constructor's order: auth repository first, then user manager.
        return new UserUpdater(authRepositoryProvider.get(), userManagerProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static Factory<UserUpdater> create(
            Provider<AuthRepository> authRepositoryProvider,
            Provider<IUserManager> userManagerProvider) {
        return new UserUpdater_Factory(authRepositoryProvider, userManagerProvider);
    }
}
