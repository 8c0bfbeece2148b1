/*
 * Exposes PresentersModule.providesContactsListPresenter to Dagger as a Factory of
 * IContactsListPresenter, forwarding each request unchanged.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.feature.invite.IContactsListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresentersModule_ProvidesContactsListPresenterFactory
    implements Factory<IContactsListPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvidesContactsListPresenterFactory(PresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IContactsListPresenter get() {
    // The module is asked again on every get(), because the factory stores no presenter. A null
    // return makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.providesContactsListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IContactsListPresenter> create(PresentersModule module) {
    return new PresentersModule_ProvidesContactsListPresenterFactory(module);
  }
}
