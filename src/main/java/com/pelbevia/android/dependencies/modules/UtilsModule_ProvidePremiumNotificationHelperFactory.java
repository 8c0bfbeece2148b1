/*
 * Supplies PremiumNotificationHelper by reading a Context and an IUserPreferencesManager from two
 * providers, in that order. It passes them to UtilsModule.providePremiumNotificationHelper, which
 * constructs a new helper on each call.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidePremiumNotificationHelperFactory
    implements Factory<PremiumNotificationHelper> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IUserPreferencesManager> managerProvider;

  /**
   * Stores both providers without calling them, so no dependency is resolved until get runs; the
   * asserts act only when assertions are enabled.
   */
  public UtilsModule_ProvidePremiumNotificationHelperFactory(
      UtilsModule module,
      Provider<Context> contextProvider,
      Provider<IUserPreferencesManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  /**
   * A null helper from the module method throws a NullPointerException instead of being returned.
   */
  @Override
  public PremiumNotificationHelper get() {
    return Preconditions.checkNotNull(
            module.providePremiumNotificationHelper(contextProvider.get(), managerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<PremiumNotificationHelper> create(
      UtilsModule module,
      Provider<Context> contextProvider,
      Provider<IUserPreferencesManager> managerProvider) {
    return new UtilsModule_ProvidePremiumNotificationHelperFactory(
        module, contextProvider, managerProvider);
  }
}
