/*
 * Resolves a MediaLocalDataSource: get() fetches a MediaContentResolverDataSource from the held
 * provider and returns it through MediaModule.provideMediaLocalDataSource, typed as the interface.
 * The class itself caches nothing, so one-instance behaviour depends on how the component uses it.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.media.MediaLocalDataSource;
import com.pelbevia.android.data.media.local.MediaContentResolverDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaModule_MediaLocalDataSourceFactory implements Factory<MediaLocalDataSource> {
  private final MediaModule module;

  private final Provider<MediaContentResolverDataSource> sourceProvider;

  public MediaModule_MediaLocalDataSourceFactory(
      MediaModule module, Provider<MediaContentResolverDataSource> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MediaLocalDataSource get() {
    // A null from the provider passes straight through the module and makes checkNotNull throw a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideMediaLocalDataSource(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaLocalDataSource> create(
      MediaModule module, Provider<MediaContentResolverDataSource> sourceProvider) {
    return new MediaModule_MediaLocalDataSourceFactory(module, sourceProvider);
  }

  /** Proxies {@link MediaModule#provideMediaLocalDataSource(MediaContentResolverDataSource)}. */
  public static MediaLocalDataSource proxyMediaLocalDataSource(
      MediaModule instance, MediaContentResolverDataSource source) {
    // Unlike get(), this path skips the provider lookup and the null check, returning whatever the
    // module method returns.
    return instance.provideMediaLocalDataSource(source);
  }
}
