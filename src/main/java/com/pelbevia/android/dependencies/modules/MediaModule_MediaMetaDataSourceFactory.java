/*
 * Resolves a MediaMetaDataSource: get() takes a MediaSharedPreferencesDataSource from the held
 * provider and hands it to MediaModule.provideMediaMetaDataSource, which returns it unchanged as
 * the interface type. No instance is stored here, so each get() repeats the provider lookup.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.media.MediaMetaDataSource;
import com.pelbevia.android.data.media.meta.MediaSharedPreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaModule_MediaMetaDataSourceFactory implements Factory<MediaMetaDataSource> {
  private final MediaModule module;

  private final Provider<MediaSharedPreferencesDataSource> sourceProvider;

  public MediaModule_MediaMetaDataSourceFactory(
      MediaModule module, Provider<MediaSharedPreferencesDataSource> sourceProvider) {
    // Assertions are disabled unless the runtime enables them, so these checks usually do nothing
    // and a null argument only fails inside get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MediaMetaDataSource get() {
    return Preconditions.checkNotNull(
        module.provideMediaMetaDataSource(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaMetaDataSource> create(
      MediaModule module, Provider<MediaSharedPreferencesDataSource> sourceProvider) {
    return new MediaModule_MediaMetaDataSourceFactory(module, sourceProvider);
  }

  /** Proxies {@link MediaModule#provideMediaMetaDataSource(MediaSharedPreferencesDataSource)}. */
  public static MediaMetaDataSource proxyMediaMetaDataSource(
      MediaModule instance, MediaSharedPreferencesDataSource source) {
    // This path skips the provider and the null check, returning exactly what the module method
    // gives.
    return instance.provideMediaMetaDataSource(source);
  }
}
