/*
 * Supplies a new AlbumMetadataStore on every get call, built from whatever SharedPreferences the
 * stored provider returns at that moment.
 */
package com.pelbevia.android.data.album.metadata;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumMetadataStore_Factory implements Factory<AlbumMetadataStore> {

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AlbumMetadataStore_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AlbumMetadataStore get() {
    // The provider is queried on each call rather than once in the constructor, so each store gets
    // the provider's value at call time.
    return new AlbumMetadataStore(sharedPreferencesProvider.get());
  }

  public static Factory<AlbumMetadataStore> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AlbumMetadataStore_Factory(sharedPreferencesProvider);
  }
}
