/*
 * Supplies IMobileDataPresenter by calling PresentersModule.provideMobileDataPresenter on every
 * get(), keeping no instance, so each call yields a new presenter; a null result throws
 * NullPointerException with the message below.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.account.IMobileDataPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideMobileDataPresenterFactory
    implements Factory<IMobileDataPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideMobileDataPresenterFactory(PresentersModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IMobileDataPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMobileDataPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMobileDataPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideMobileDataPresenterFactory(module);
  }
}
