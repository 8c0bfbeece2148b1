/*
 * Supplies IActiveUploadsPresenter by calling PresentersModule.provideActiveUploadsPresenter on
 * every get(), so each call yields a new presenter; a null from the module throws
 * NullPointerException with the message below.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.timeline.activeuploads.IActiveUploadsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideActiveUploadsPresenterFactory
    implements Factory<IActiveUploadsPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideActiveUploadsPresenterFactory(PresentersModule module) {
    // Checked only with assertions enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IActiveUploadsPresenter get() {
    return Preconditions.checkNotNull(
        module.provideActiveUploadsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IActiveUploadsPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideActiveUploadsPresenterFactory(module);
  }
}
