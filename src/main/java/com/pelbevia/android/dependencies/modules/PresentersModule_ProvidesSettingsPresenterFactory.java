/*
 * Supplies ISettingsPresenter to Dagger by forwarding to
 * PresentersModule.providesSettingsPresenter.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.account.ISettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvidesSettingsPresenterFactory
    implements Factory<ISettingsPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvidesSettingsPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISettingsPresenter get() {
    // Each get() runs the module method again. If it returns null, checkNotNull throws
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNull(
        module.providesSettingsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISettingsPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvidesSettingsPresenterFactory(module);
  }
}
