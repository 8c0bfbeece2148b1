/*
 * Fills a MobileDataFragment's injected fields in two steps: the inherited bus through
 * BaseFragment_MembersInjector, then presenter from its provider. create() and the constructor
 * only store the two providers. injectPresenter sets the presenter alone, for callers that need
 * just that field.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileDataFragment_MembersInjector implements MembersInjector<MobileDataFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IMobileDataPresenter> presenterProvider;

  public MobileDataFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IMobileDataPresenter> presenterProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MobileDataFragment> create(
      Provider<Bus> busProvider,
      Provider<IMobileDataPresenter> presenterProvider) {
    return new MobileDataFragment_MembersInjector(
        busProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(MobileDataFragment instance) {
    // Refuses a null fragment before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MobileDataFragment instance, Provider<IMobileDataPresenter> presenterProvider) {
    // The provider is queried at once, unlike a Lazy wrapper, so the presenter exists as soon as
    // injection returns.
    instance.presenter = presenterProvider.get();
  }
}
