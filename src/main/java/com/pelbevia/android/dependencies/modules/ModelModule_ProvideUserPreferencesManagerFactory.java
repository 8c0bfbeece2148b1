/*
 * Supplies IUserPreferencesManager by fetching a Context and a SharedPreferences from their
 * providers at each get() and passing them, in that order, to
 * ModelModule.provideUserPreferencesManager. Nothing is cached here, so every get() asks both
 * providers again and calls the module again. A null result from the module throws
 * NullPointerException with the message below.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideUserPreferencesManagerFactory
    implements Factory<IUserPreferencesManager> {
  private final ModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ModelModule_ProvideUserPreferencesManagerFactory(
      ModelModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts are checked only with assertions enabled; without them a null argument is
    // stored and surfaces only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IUserPreferencesManager get() {
    return Preconditions.checkNotNull(
        module.provideUserPreferencesManager(
            contextProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserPreferencesManager> create(
      ModelModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ModelModule_ProvideUserPreferencesManagerFactory(
        module, contextProvider, sharedPreferencesProvider);
  }
}
