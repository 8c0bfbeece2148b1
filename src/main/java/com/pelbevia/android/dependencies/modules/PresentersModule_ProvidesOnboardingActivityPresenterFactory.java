/*
 * Wraps PresentersModule.providesOnboardingActivityPresenter so Dagger can obtain an
 * IOnboardingActivityPresenter on demand.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.onboarding.IOnboardingActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvidesOnboardingActivityPresenterFactory
    implements Factory<IOnboardingActivityPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvidesOnboardingActivityPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IOnboardingActivityPresenter get() {
    // The module method takes no arguments and is called once per get(), with no caching in this
    // factory. A null result throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providesOnboardingActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOnboardingActivityPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvidesOnboardingActivityPresenterFactory(module);
  }
}
