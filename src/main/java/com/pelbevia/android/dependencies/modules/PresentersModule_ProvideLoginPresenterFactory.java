/*
 * Supplies ILoginPresenter by delegating each get() to PresentersModule.provideLoginPresenter with
 * no caching, so every caller gets its own presenter; a null result throws NullPointerException
 * with the message below.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.login.ILoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideLoginPresenterFactory
    implements Factory<ILoginPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideLoginPresenterFactory(PresentersModule module) {
    // Checked only with assertions enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginPresenter get() {
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideLoginPresenterFactory(module);
  }
}
