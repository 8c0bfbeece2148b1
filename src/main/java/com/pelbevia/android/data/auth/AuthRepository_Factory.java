/*
 * Builds an AuthRepository whose local and remote data sources are passed in as lazy wrappers, not
 * as ready instances. Neither source is created when get runs. Each is created on its first use
 * inside the repository.
 */
package com.pelbevia.android.data.auth;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {

  private final Provider<AuthLocalDataSource> authLocalDataSourceProvider;

  private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  public AuthRepository_Factory(Provider<AuthLocalDataSource> authLocalDataSourceProvider,
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
    assert authLocalDataSourceProvider != null;
    this.authLocalDataSourceProvider = authLocalDataSourceProvider;
    assert authRemoteDataSourceProvider != null;
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
  }

  @Override
  public AuthRepository get() {
    // DoubleCheck.lazy calls the underlying provider at most once per wrapper and caches the
    // result. Each repository therefore ends up with one local and one remote source, fetched on
    // demand.
    return new AuthRepository(DoubleCheck.lazy(authLocalDataSourceProvider), DoubleCheck.lazy(authRemoteDataSourceProvider));
  }

  public static Factory<AuthRepository> create(
      Provider<AuthLocalDataSource> authLocalDataSourceProvider,
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
    return new AuthRepository_Factory(authLocalDataSourceProvider, authRemoteDataSourceProvider);
  }
}
