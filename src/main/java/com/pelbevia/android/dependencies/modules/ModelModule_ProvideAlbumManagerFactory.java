/*
 * Produces the IAlbumManager by calling ModelModule.provideAlbumManager, which takes no
 * dependencies. checkNotNull turns a null return into a NullPointerException, and no instance is
 * kept here, so sharing depends on the component's scoping.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.interfaces.IAlbumManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideAlbumManagerFactory implements Factory<IAlbumManager> {
  private final ModelModule module;

  public ModelModule_ProvideAlbumManagerFactory(ModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAlbumManager get() {
    return Preconditions.checkNotNull(
        module.provideAlbumManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAlbumManager> create(ModelModule module) {
    return new ModelModule_ProvideAlbumManagerFactory(module);
  }
}
