/*
 * Exposes PresentersModule.tagsPresenter to Dagger as a Factory of the concrete TagsPresenter
 * class.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.tagging.TagsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_TagsPresenterFactory implements Factory<TagsPresenter> {
  private final PresentersModule module;

  public PresentersModule_TagsPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TagsPresenter get() {
    // There is no caching here, so each get() calls the module. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.tagsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagsPresenter> create(PresentersModule module) {
    return new PresentersModule_TagsPresenterFactory(module);
  }
}
