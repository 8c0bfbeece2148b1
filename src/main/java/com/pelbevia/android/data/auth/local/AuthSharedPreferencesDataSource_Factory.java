/*
 * Creates an AuthSharedPreferencesDataSource around the SharedPreferences returned by the stored
 * provider, with a new data source on every get call.
 */
package com.pelbevia.android.data.auth.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthSharedPreferencesDataSource_Factory implements Factory<AuthSharedPreferencesDataSource> {

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthSharedPreferencesDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when assertions are enabled.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthSharedPreferencesDataSource get() {
    // The preferences are fetched from the provider at call time, not held by this factory.
    return new AuthSharedPreferencesDataSource(sharedPreferencesProvider.get());
  }

  public static Factory<AuthSharedPreferencesDataSource> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthSharedPreferencesDataSource_Factory(sharedPreferencesProvider);
  }
}
