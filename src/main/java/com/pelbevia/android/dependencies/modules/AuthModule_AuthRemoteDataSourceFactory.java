/*
 * Wraps AuthModule.provideAuthRemoteDataSource for Dagger. get() obtains an AuthServerDataSource
 * from its provider, passes it through the module and throws NullPointerException if the module
 * returns null. The static proxy calls the module with an instance the caller supplies and skips
 * that check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.auth.AuthRemoteDataSource;
import com.pelbevia.android.data.auth.remote.AuthServerDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_AuthRemoteDataSourceFactory implements Factory<AuthRemoteDataSource> {
  private final AuthModule module;
  private final Provider<AuthServerDataSource> dataSourceProvider;

  public AuthModule_AuthRemoteDataSourceFactory(AuthModule module, Provider<AuthServerDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AuthRemoteDataSource get() {
    // The provider runs first, so any exception from building AuthServerDataSource surfaces here
    // before the module is reached.
    return Preconditions.checkNotNull(
        module.provideAuthRemoteDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthRemoteDataSource> create(AuthModule module, Provider<AuthServerDataSource> dataSourceProvider) {
    return new AuthModule_AuthRemoteDataSourceFactory(module, dataSourceProvider);
  }

  public static AuthRemoteDataSource proxyAuthRemoteDataSource(AuthModule instance, AuthServerDataSource dataSource) {
    return instance.provideAuthRemoteDataSource(dataSource);
  }
}
