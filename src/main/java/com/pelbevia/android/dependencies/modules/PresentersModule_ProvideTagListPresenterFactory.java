/*
 * Binds IPhotoTagsPresenter for Dagger through PresentersModule.provideTagListPresenter, even
 * though the method names a tag list and not photo tags.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.tagging.IPhotoTagsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvideTagListPresenterFactory
    implements Factory<IPhotoTagsPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvideTagListPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPhotoTagsPresenter get() {
    // No caching happens here, so each get() runs the module method once. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTagListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPhotoTagsPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvideTagListPresenterFactory(module);
  }
}
