/*
 * Binds IUploadMediaPickerPresenter by delegating to
 * PresentersModule.provideUploadPhotoPickerPresenter. The module method says photo while the type
 * says media, and the two go together as written.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.common.mediapicker.IUploadMediaPickerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideUploadPhotoPickerPresenterFactory
    implements Factory<IUploadMediaPickerPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideUploadPhotoPickerPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUploadMediaPickerPresenter get() {
    // The factory stores no presenter, so how often one is created is up to the module. A null
    // return throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideUploadPhotoPickerPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUploadMediaPickerPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideUploadPhotoPickerPresenterFactory(module);
  }
}
