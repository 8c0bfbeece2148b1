/*
 * Adapts PresentersModule.provideSyncFolderViewerPresenter into a Dagger Factory for
 * ISyncFolderViewerPresenter. It holds only the module.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.account.ISyncFolderViewerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideSyncFolderViewerPresenterFactory
    implements Factory<ISyncFolderViewerPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideSyncFolderViewerPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISyncFolderViewerPresenter get() {
    // The module method takes no arguments and is called again on every get(). A null result
    // throws NullPointerException instead of being handed to the caller.
    return Preconditions.checkNotNull(
        module.provideSyncFolderViewerPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISyncFolderViewerPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideSyncFolderViewerPresenterFactory(module);
  }
}
