/*
 * Supplies the per-user SharedPreferences for injection by delegating each get() to
 * AppModule.provideUserSharedPreferences. The constructor and create() only store the module, and
 * nothing is cached here.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideUserSharedPreferencesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideUserSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new AppModule_ProvideUserSharedPreferencesFactory(module);
  }
}
