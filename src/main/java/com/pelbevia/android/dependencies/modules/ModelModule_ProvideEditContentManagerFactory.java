/*
 * Produces the IEditContentManager by calling ModelModule.provideEditContentManager, which takes
 * nothing and returns a fresh EditContentManager. Since get() caches nothing, repeated calls on
 * this factory give distinct managers.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.interfaces.IEditContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideEditContentManagerFactory
    implements Factory<IEditContentManager> {
  private final ModelModule module;

  public ModelModule_ProvideEditContentManagerFactory(ModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IEditContentManager get() {
    return Preconditions.checkNotNull(
        module.provideEditContentManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IEditContentManager> create(ModelModule module) {
    return new ModelModule_ProvideEditContentManagerFactory(module);
  }
}
