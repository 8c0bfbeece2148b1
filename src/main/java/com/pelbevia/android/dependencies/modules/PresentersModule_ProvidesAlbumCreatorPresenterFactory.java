/*
 * Adapts PresentersModule.providesAlbumCreatorPresenter into a Dagger Factory of
 * IAlbumCreatorPresenter, with a null check on each result.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvidesAlbumCreatorPresenterFactory
    implements Factory<IAlbumCreatorPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvidesAlbumCreatorPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAlbumCreatorPresenter get() {
    // Nothing is cached, so repeated get() calls invoke the module method each time. A null value
    // throws NullPointerException rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.providesAlbumCreatorPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAlbumCreatorPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvidesAlbumCreatorPresenterFactory(module);
  }
}
