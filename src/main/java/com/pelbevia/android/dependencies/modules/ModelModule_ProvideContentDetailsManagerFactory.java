/*
 * Produces the IContentDetailsManager through ModelModule.provideContentDetailsManager, which
 * needs no inputs and builds a new manager on each call. This factory keeps nothing, so it does
 * not enforce the one-instance rule of @Singleton.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.interfaces.IContentDetailsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideContentDetailsManagerFactory
    implements Factory<IContentDetailsManager> {
  private final ModelModule module;

  public ModelModule_ProvideContentDetailsManagerFactory(ModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IContentDetailsManager get() {
    return Preconditions.checkNotNull(
        module.provideContentDetailsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IContentDetailsManager> create(ModelModule module) {
    return new ModelModule_ProvideContentDetailsManagerFactory(module);
  }
}
