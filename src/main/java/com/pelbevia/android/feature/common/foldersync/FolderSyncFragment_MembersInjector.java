/*
 * Sets the event bus field that FolderSyncFragment inherits from BaseFragment, and the fragment's
 * presenter, from two providers. The presenter is fetched with get() during injection, not wrapped
 * in a Lazy, so it is already in place when onCreate calls setView.
 */
package com.pelbevia.android.feature.common.foldersync;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderSyncFragment_MembersInjector implements MembersInjector<FolderSyncFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IFolderSyncPresenter> presenterProvider;

  public FolderSyncFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<IFolderSyncPresenter> presenterProvider) {
    // With assertions disabled these checks do nothing, and a null provider is stored.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FolderSyncFragment> create(
      Provider<Bus> busProvider, Provider<IFolderSyncPresenter> presenterProvider) {
    return new FolderSyncFragment_MembersInjector(busProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FolderSyncFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Fetches a presenter at once and leaves the bus field untouched.
   */
  public static void injectPresenter(
      FolderSyncFragment instance, Provider<IFolderSyncPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
