/*
 * Produces the IDeleteContentManager by delegating to ModelModule.provideDeleteContentManager with
 * no arguments. The module creates a new DeleteContentManager per call, and checkNotNull rejects a
 * null return with a NullPointerException carrying the @Provides message.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.interfaces.IDeleteContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideDeleteContentManagerFactory
    implements Factory<IDeleteContentManager> {
  private final ModelModule module;

  public ModelModule_ProvideDeleteContentManagerFactory(ModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IDeleteContentManager get() {
    return Preconditions.checkNotNull(
        module.provideDeleteContentManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDeleteContentManager> create(ModelModule module) {
    return new ModelModule_ProvideDeleteContentManagerFactory(module);
  }
}
