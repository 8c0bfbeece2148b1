/*
 * Supplies IAuthUtil by reading SharedPreferences from its provider and passing them to
 * UtilsModule.provideAuthUtil, which wraps them in a new AuthUtil on every call.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.SharedPreferences;

import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideAuthUtilFactory implements Factory<IAuthUtil> {
  private final UtilsModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * The qualifier on the module parameter is not part of this provider's type, so which
   * SharedPreferences arrive depends on the provider passed in.
   */
  public UtilsModule_ProvideAuthUtilFactory(
      UtilsModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IAuthUtil get() {
    return Preconditions.checkNotNull(
            module.provideAuthUtil(preferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the constructor.
   */
  public static Factory<IAuthUtil> create(
          UtilsModule module, Provider<SharedPreferences> preferencesProvider) {
    return new UtilsModule_ProvideAuthUtilFactory(module, preferencesProvider);
  }
}
