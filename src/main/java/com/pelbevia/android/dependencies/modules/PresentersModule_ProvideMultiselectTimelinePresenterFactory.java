/*
 * Hands Dagger an IMultiselectTimelinePresenter by calling
 * PresentersModule.provideMultiselectTimelinePresenter, which takes no arguments, and rejecting a
 * null result.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideMultiselectTimelinePresenterFactory
    implements Factory<IMultiselectTimelinePresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideMultiselectTimelinePresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMultiselectTimelinePresenter get() {
    // No instance is kept here, so each call asks the module again. A null return makes
    // checkNotNull throw NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideMultiselectTimelinePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMultiselectTimelinePresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideMultiselectTimelinePresenterFactory(module);
  }
}
