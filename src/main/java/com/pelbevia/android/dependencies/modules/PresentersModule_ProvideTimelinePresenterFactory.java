package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.presenters.interfaces.ITimelinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts provideTimelinePresenter into Factory<ITimelinePresenter>; the module is called again on
 * every get().
 */
public final class PresentersModule_ProvideTimelinePresenterFactory
    implements Factory<ITimelinePresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideTimelinePresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ITimelinePresenter get() {
    // A null return is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTimelinePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITimelinePresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideTimelinePresenterFactory(module);
  }
}
