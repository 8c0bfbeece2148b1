/*
 * Supplies PelbeviaAuthenticator instances to the dependency graph from three providers: the auth
 * repository, the soft-logout interactor and the token-refresh interactor. Either the constructor
 * or the static create method builds the factory; get() then hands the authenticator wrappers that
 * reach each provider only when the authenticator reads that dependency.
 */
package com.pelbevia.android.network;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor;
import com.pelbevia.android.domain.interactor.auth.SoftLogoutInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new PelbeviaAuthenticator on each get(), wiring its three dependencies as lazies.
 */
public final class PelbeviaAuthenticator_Factory implements Factory<PelbeviaAuthenticator> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SoftLogoutInteractor> softLogoutInteractorProvider;

  private final Provider<RefreshTokenInteractor> refreshTokenInteractorProvider;

  public PelbeviaAuthenticator_Factory(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SoftLogoutInteractor> softLogoutInteractorProvider,
      Provider<RefreshTokenInteractor> refreshTokenInteractorProvider) {
    // Null checks here only run when Java assertions are enabled.
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert softLogoutInteractorProvider != null;
    this.softLogoutInteractorProvider = softLogoutInteractorProvider;
    assert refreshTokenInteractorProvider != null;
    this.refreshTokenInteractorProvider = refreshTokenInteractorProvider;
  }

  @Override
  public PelbeviaAuthenticator get() {
    // The lazies go in the order repository, soft logout, refresh, matching the authenticator's
    // constructor parameters; since all three types differ, a wrong order fails to compile rather
    // than swapping values.
    return new PelbeviaAuthenticator(
        DoubleCheck.lazy(authRepositoryProvider),
        DoubleCheck.lazy(softLogoutInteractorProvider),
        DoubleCheck.lazy(refreshTokenInteractorProvider));
  }

  public static Factory<PelbeviaAuthenticator> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SoftLogoutInteractor> softLogoutInteractorProvider,
      Provider<RefreshTokenInteractor> refreshTokenInteractorProvider) {
    return new PelbeviaAuthenticator_Factory(
        authRepositoryProvider, softLogoutInteractorProvider, refreshTokenInteractorProvider);
  }
}
