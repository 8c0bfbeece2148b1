/*
 * Resolves a ContentHashLocalDataSource: get() takes a ContentHashDBDataSource from the held
 * provider and passes it through MediaHasherModule.provideContentHashLocalDataSource, which
 * returns the same object typed as the interface. Nothing here caches, so this class does not
 * itself enforce the one-instance rule of @Singleton.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.hashing.ContentHashLocalDataSource;
import com.pelbevia.android.data.hashing.local.ContentHashDBDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaHasherModule_ProvideContentHashLocalDataSourceFactory
    implements Factory<ContentHashLocalDataSource> {
  private final MediaHasherModule module;

  private final Provider<ContentHashDBDataSource> sourceProvider;

  public MediaHasherModule_ProvideContentHashLocalDataSourceFactory(
      MediaHasherModule module, Provider<ContentHashDBDataSource> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ContentHashLocalDataSource get() {
    // If the provider yields null, the module passes it back unchanged and checkNotNull throws
    // here with the @Provides message.
    return Preconditions.checkNotNull(
        module.provideContentHashLocalDataSource(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentHashLocalDataSource> create(
      MediaHasherModule module, Provider<ContentHashDBDataSource> sourceProvider) {
    return new MediaHasherModule_ProvideContentHashLocalDataSourceFactory(module, sourceProvider);
  }

  /** Proxies {@link MediaHasherModule#provideContentHashLocalDataSource(ContentHashDBDataSource)}. */
  public static ContentHashLocalDataSource proxyProvideContentHashLocalDataSource(
      MediaHasherModule instance, ContentHashDBDataSource source) {
    return instance.provideContentHashLocalDataSource(source);
  }
}
