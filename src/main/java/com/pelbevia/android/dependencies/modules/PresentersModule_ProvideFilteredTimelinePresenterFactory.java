/*
 * Supplies IFilteredTimelinePresenter by calling PresentersModule.provideFilteredTimelinePresenter
 * on each get() without caching, so every call gives a new presenter; a null result throws
 * NullPointerException carrying the message below.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.presenters.interfaces.IFilteredTimelinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideFilteredTimelinePresenterFactory
    implements Factory<IFilteredTimelinePresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideFilteredTimelinePresenterFactory(PresentersModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IFilteredTimelinePresenter get() {
    return Preconditions.checkNotNull(
        module.provideFilteredTimelinePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFilteredTimelinePresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideFilteredTimelinePresenterFactory(module);
  }
}
