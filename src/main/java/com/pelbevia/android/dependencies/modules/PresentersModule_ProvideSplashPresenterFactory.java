/*
 * Supplies ISplashPresenter to Dagger by forwarding each get() to
 * PresentersModule.provideSplashPresenter, which takes no arguments.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.splash.ISplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideSplashPresenterFactory
    implements Factory<ISplashPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideSplashPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISplashPresenter get() {
    // checkNotNull passes the module's result through unchanged. If the module returns null, it
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSplashPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISplashPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideSplashPresenterFactory(module);
  }
}
