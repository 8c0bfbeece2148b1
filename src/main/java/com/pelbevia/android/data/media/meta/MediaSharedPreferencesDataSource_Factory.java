/*
 * Builds MediaSharedPreferencesDataSource objects around the SharedPreferences instance that the
 * stored provider yields on each get() call.
 */
package com.pelbevia.android.data.media.meta;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSharedPreferencesDataSource_Factory
    implements Factory<MediaSharedPreferencesDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MediaSharedPreferencesDataSource_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MediaSharedPreferencesDataSource get() {
    // The factory holds no preferences of its own, so the provider supplied at creation alone
    // decides which SharedPreferences backs each data source.
    return new MediaSharedPreferencesDataSource(sharedPreferencesProvider.get());
  }

  public static Factory<MediaSharedPreferencesDataSource> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MediaSharedPreferencesDataSource_Factory(sharedPreferencesProvider);
  }
}
