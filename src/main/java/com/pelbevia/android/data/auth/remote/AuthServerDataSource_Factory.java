/*
 * Wraps an AuthApi, fetched from its provider on every get call, in a new AuthServerDataSource.
 * create simply calls the constructor.
 */
package com.pelbevia.android.data.auth.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthServerDataSource_Factory implements Factory<AuthServerDataSource> {

  private final Provider<AuthApi> authApiProvider;

  public AuthServerDataSource_Factory(Provider<AuthApi> authApiProvider) {
    // Enforced only with assertions enabled.
    assert authApiProvider != null;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthServerDataSource get() {
    return new AuthServerDataSource(authApiProvider.get());
  }

  public static Factory<AuthServerDataSource> create(Provider<AuthApi> authApiProvider) {
    return new AuthServerDataSource_Factory(authApiProvider);
  }
}
