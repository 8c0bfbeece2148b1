/*
 * Supplies IIntroPresenter to Dagger through PresentersModule.provideWelcomeActivityPresenter,
 * which takes no arguments.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.intro.IIntroPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideWelcomeActivityPresenterFactory
    implements Factory<IIntroPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideWelcomeActivityPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IIntroPresenter get() {
    // Each request reaches the module anew. checkNotNull returns the presenter unchanged, or
    // throws NullPointerException with this message if the module gave null.
    return Preconditions.checkNotNull(
        module.provideWelcomeActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IIntroPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideWelcomeActivityPresenterFactory(module);
  }
}
