/*
 * Produces an IContentDownloader by calling HelpersModule.provideContentDownloader, which has no
 * dependencies and builds a new ContentDownloader, so every get() yields a fresh instance; a null
 * result becomes a NullPointerException.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.network.IContentDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpersModule_ProvideContentDownloaderFactory
    implements Factory<IContentDownloader> {
  private final HelpersModule module;

  public HelpersModule_ProvideContentDownloaderFactory(HelpersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IContentDownloader get() {
    return Preconditions.checkNotNull(
        module.provideContentDownloader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IContentDownloader> create(HelpersModule module) {
    return new HelpersModule_ProvideContentDownloaderFactory(module);
  }
}
