/*
 * Supplies a SyncFolderViewerFragment with the event bus, through the base-fragment helper, and
 * with a presenter taken from its provider. Because injectPresenter calls get on every injection,
 * the provider's binding decides whether fragments share one presenter.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncFolderViewerFragment_MembersInjector implements MembersInjector<SyncFolderViewerFragment> {
  private final Provider<Bus> mBus;

  private final Provider<ISyncFolderViewerPresenter> presenterProvider;

  public SyncFolderViewerFragment_MembersInjector(
      Provider<Bus> mBusProvider, Provider<ISyncFolderViewerPresenter> presenterProvider) {
    assert mBusProvider != null;
    this.mBus = mBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SyncFolderViewerFragment> create(
      Provider<Bus> mBusProvider, Provider<ISyncFolderViewerPresenter> presenterProvider) {
    return new SyncFolderViewerFragment_MembersInjector(mBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SyncFolderViewerFragment instance) {
    // Fails with a clear message before any helper dereferences the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, mBus);
    injectPresenter(instance, presenterProvider);
  }

  public static void injectPresenter(
      SyncFolderViewerFragment instance,
      Provider<ISyncFolderViewerPresenter> presenterProvider) {
    // Writes the fragment's package-visible field directly, which is why that field cannot be
    // private.
    instance.presenter = presenterProvider.get();
  }
}
