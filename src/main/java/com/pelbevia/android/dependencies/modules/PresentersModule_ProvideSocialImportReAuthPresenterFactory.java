/*
 * Exposes PresentersModule.provideSocialImportReAuthPresenter to Dagger as a Factory of
 * ISocialImportReAuthPresenter. Each request goes straight to the module.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.presenters.interfaces.ISocialImportReAuthPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideSocialImportReAuthPresenterFactory
    implements Factory<ISocialImportReAuthPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideSocialImportReAuthPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISocialImportReAuthPresenter get() {
    // Whether repeated calls return one presenter or several depends only on the module, because
    // this factory stores nothing between calls. A null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSocialImportReAuthPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISocialImportReAuthPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideSocialImportReAuthPresenterFactory(module);
  }
}
