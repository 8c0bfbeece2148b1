/*
 * Produces the ISocialImportManager via ModelModule.provideSocialImportManager, which has no
 * inputs and constructs a new SocialImportManager per call. The factory stores only the module,
 * and a null return makes checkNotNull throw a NullPointerException with the @Provides message.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.interfaces.ISocialImportManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideSocialImportManagerFactory
    implements Factory<ISocialImportManager> {
  private final ModelModule module;

  public ModelModule_ProvideSocialImportManagerFactory(ModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISocialImportManager get() {
    return Preconditions.checkNotNull(
        module.provideSocialImportManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISocialImportManager> create(ModelModule module) {
    return new ModelModule_ProvideSocialImportManagerFactory(module);
  }
}
