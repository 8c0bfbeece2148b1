/*
 * Wraps PresentersModule.provideUploadFolderPickerPresenter as a Dagger Factory of
 * IUploadFolderPickerPresenter. It keeps only the module reference.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.common.folderpicker.IUploadFolderPickerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideUploadFolderPickerPresenterFactory
    implements Factory<IUploadFolderPickerPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideUploadFolderPickerPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUploadFolderPickerPresenter get() {
    // Every get() calls the module method again with no arguments. A null result is turned into a
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideUploadFolderPickerPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUploadFolderPickerPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideUploadFolderPickerPresenterFactory(module);
  }
}
