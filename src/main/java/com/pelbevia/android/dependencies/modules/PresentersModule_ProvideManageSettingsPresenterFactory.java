/*
 * Supplies IManageSettingsPresenter by taking an ISocialImportManager from its provider at each
 * get() and passing it to PresentersModule.provideManageSettingsPresenter. The manager is fetched
 * lazily, only when get() runs, and nothing is cached, so each get() builds a new presenter around
 * whatever instance the provider returns then.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.account.IManageSettingsPresenter;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvideManageSettingsPresenterFactory
    implements Factory<IManageSettingsPresenter> {
  private final PresentersModule module;

  private final Provider<ISocialImportManager> socialImportManagerProvider;

  public PresentersModule_ProvideManageSettingsPresenterFactory(
      PresentersModule module, Provider<ISocialImportManager> socialImportManagerProvider) {
    assert module != null;
    this.module = module;
    assert socialImportManagerProvider != null;
    this.socialImportManagerProvider = socialImportManagerProvider;
  }

  @Override
  public IManageSettingsPresenter get() {
    // If the provider throws, the module is never called; if the module returns null,
    // NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.provideManageSettingsPresenter(socialImportManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IManageSettingsPresenter> create(
      PresentersModule module, Provider<ISocialImportManager> socialImportManagerProvider) {
    return new PresentersModule_ProvideManageSettingsPresenterFactory(
        module, socialImportManagerProvider);
  }
}
