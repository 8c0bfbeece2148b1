/*
 * Supplies ThumbnailHelper by reading a Context and a ContentRepository from its providers and
 * passing them to UtilsModule.provideThumbnailUtils, which builds a new ThumbnailHelper per call.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.util.ThumbnailHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideThumbnailUtilsFactory
    implements Factory<ThumbnailHelper> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ContentRepository> repositoryProvider;

  /**
   * The providers are kept here but not called, so the context and repository are resolved lazily
   * on each get.
   */
  public UtilsModule_ProvideThumbnailUtilsFactory(
      UtilsModule module,
      Provider<Context> contextProvider,
      Provider<ContentRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The context is read before the repository, matching the module method's parameter order, and a
   * null result throws a NullPointerException.
   */
  @Override
  public ThumbnailHelper get() {
    return Preconditions.checkNotNull(
            module.provideThumbnailUtils(contextProvider.get(), repositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the constructor.
   */
  public static Factory<ThumbnailHelper> create(
      UtilsModule module,
      Provider<Context> contextProvider,
      Provider<ContentRepository> repositoryProvider) {
    return new UtilsModule_ProvideThumbnailUtilsFactory(module, contextProvider, repositoryProvider);
  }
}
