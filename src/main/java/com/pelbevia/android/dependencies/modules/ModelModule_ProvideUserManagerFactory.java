/*
 * Supplies IUserManager to the dependency graph by calling ModelModule.provideUserManager on every
 * get(), with no caching, so each call reaches the module again; a null result throws
 * NullPointerException carrying the message below.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideUserManagerFactory implements Factory<IUserManager> {
  private final ModelModule module;

  public ModelModule_ProvideUserManagerFactory(ModelModule module) {
    // The assert is checked only when assertions are enabled; otherwise a null module is stored
    // and fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IUserManager get() {
    return Preconditions.checkNotNull(
        module.provideUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserManager> create(ModelModule module) {
    return new ModelModule_ProvideUserManagerFactory(module);
  }
}
