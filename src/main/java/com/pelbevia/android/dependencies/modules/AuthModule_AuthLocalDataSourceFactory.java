/*
 * Wraps AuthModule.provideAuthLocalDataSource for Dagger. get() asks its provider for an
 * AuthSharedPreferencesDataSource, passes it to the module and rejects a null result. create
 * builds the factory, and proxyAuthLocalDataSource calls the module method directly, bypassing
 * both the provider and the null check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.auth.AuthLocalDataSource;
import com.pelbevia.android.data.auth.local.AuthSharedPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_AuthLocalDataSourceFactory implements Factory<AuthLocalDataSource> {
  private final AuthModule module;
  /**
   * Queried on each get(), so whether the same AuthSharedPreferencesDataSource comes back depends
   * on how this provider is scoped.
   */
  private final Provider<AuthSharedPreferencesDataSource> dataSourceProvider;

  public AuthModule_AuthLocalDataSourceFactory(AuthModule module, Provider<AuthSharedPreferencesDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AuthLocalDataSource get() {
    return Preconditions.checkNotNull(
        module.provideAuthLocalDataSource(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthLocalDataSource> create(AuthModule module, Provider<AuthSharedPreferencesDataSource> dataSourceProvider) {
    return new AuthModule_AuthLocalDataSourceFactory(module, dataSourceProvider);
  }

  public static AuthLocalDataSource proxyAuthLocalDataSource(AuthModule instance, AuthSharedPreferencesDataSource dataSource) {
    return instance.provideAuthLocalDataSource(dataSource);
  }
}
