/*
 * Supplies IFolderSyncPresenter through PresentersModule.provideFolderSyncingPresenter, so the
 * binding key is the interface type, not the method name.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.common.foldersync.IFolderSyncPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideFolderSyncingPresenterFactory
    implements Factory<IFolderSyncPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideFolderSyncingPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IFolderSyncPresenter get() {
    // Each get() calls the module again with no caching, and a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFolderSyncingPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFolderSyncPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideFolderSyncingPresenterFactory(module);
  }
}
