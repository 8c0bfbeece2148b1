/*
 * Wraps PresentersModule.providePhotoInfoPresenter as a Dagger Factory for IContentInfoPresenter
 * and checks that the result is not null.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.infopanel.IContentInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvidePhotoInfoPresenterFactory
    implements Factory<IContentInfoPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvidePhotoInfoPresenterFactory(PresentersModule module) {
    // The assert only runs when the JVM has assertions enabled. Otherwise a null module is stored
    // and only fails as a NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IContentInfoPresenter get() {
    return Preconditions.checkNotNull(
        module.providePhotoInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IContentInfoPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvidePhotoInfoPresenterFactory(module);
  }
}
