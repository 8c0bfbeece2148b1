/*
 * Fills a ManageSettingsFragment's injected fields. The constructor stores the Bus and presenter
 * providers. injectMembers first sets the inherited bus through BaseFragment_MembersInjector, then
 * the presenter from its provider. The static injectPresenter sets only the presenter field.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageSettingsFragment_MembersInjector implements MembersInjector<ManageSettingsFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IManageSettingsPresenter> presenterProvider;

  public ManageSettingsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IManageSettingsPresenter> presenterProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ManageSettingsFragment> create(
      Provider<Bus> busProvider,
      Provider<IManageSettingsPresenter> presenterProvider) {
    return new ManageSettingsFragment_MembersInjector(
        busProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ManageSettingsFragment instance) {
    // A null fragment is refused with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // get() is called once per injection, so the fragment keeps whatever instance the provider
    // returns at that moment.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ManageSettingsFragment instance, Provider<IManageSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
