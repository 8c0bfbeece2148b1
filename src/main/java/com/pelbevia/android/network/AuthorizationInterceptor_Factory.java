/*
 * Builds an AuthorizationInterceptor for the dependency graph, handing it the AuthRepository as a
 * lazy value so the repository is only obtained when the interceptor first asks for it.
 */
package com.pelbevia.android.network;

import com.pelbevia.android.data.auth.AuthRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthorizationInterceptor_Factory(Provider<AuthRepository> authRepositoryProvider) {
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    // Each call makes a new interceptor; DoubleCheck.lazy calls the provider at most once per
    // interceptor and reuses that result afterwards.
    return new AuthorizationInterceptor(DoubleCheck.lazy(authRepositoryProvider));
  }

  public static Factory<AuthorizationInterceptor> create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthorizationInterceptor_Factory(authRepositoryProvider);
  }
}
