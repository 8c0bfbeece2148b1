/*
 * Dagger member injector that fills BaseFragment's mBus field with a lazy wrapper around a Bus
 * provider. It does this either through injectMembers on an instance or through the static
 * injectMBus with a provider the caller passes in.
 */
package com.pelbevia.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector
    implements MembersInjector<BaseFragment> {
  private final Provider<Bus> busProvider;

  public BaseFragment_MembersInjector(Provider<Bus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Bus> busProvider) {
    return new BaseFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy waits until the first get() to call the provider, then returns that same
    // Bus on every later get().
    instance.mBus = DoubleCheck.lazy(busProvider);
  }

  public static void injectMBus(BaseFragment instance, Provider<Bus> mBusProvider) {
    instance.mBus = DoubleCheck.lazy(mBusProvider);
  }
}
