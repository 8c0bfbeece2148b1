/*
 * Creates an AWSSharedPreferencesDataSource around the SharedPreferences from the stored provider,
 * with a new data source on each get call.
 */
package com.pelbevia.android.data.aws.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AWSSharedPreferencesDataSource_Factory implements Factory<AWSSharedPreferencesDataSource> {

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AWSSharedPreferencesDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when assertions are enabled.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AWSSharedPreferencesDataSource get() {
    // The preferences object is requested at call time rather than cached in this factory.
    return new AWSSharedPreferencesDataSource(sharedPreferencesProvider.get());
  }

  public static Factory<AWSSharedPreferencesDataSource> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AWSSharedPreferencesDataSource_Factory(sharedPreferencesProvider);
  }
}
