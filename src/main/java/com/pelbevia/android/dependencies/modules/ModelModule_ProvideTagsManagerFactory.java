/*
 * Produces the ITagsManager by calling ModelModule.provideTagsManager, which takes no arguments
 * and creates a new TagsManager each time. Nothing is cached here, and a null return is rejected
 * with a NullPointerException.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.tagging.ITagsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideTagsManagerFactory implements Factory<ITagsManager> {
  private final ModelModule module;

  public ModelModule_ProvideTagsManagerFactory(ModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ITagsManager get() {
    return Preconditions.checkNotNull(
        module.provideTagsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITagsManager> create(ModelModule module) {
    return new ModelModule_ProvideTagsManagerFactory(module);
  }
}
