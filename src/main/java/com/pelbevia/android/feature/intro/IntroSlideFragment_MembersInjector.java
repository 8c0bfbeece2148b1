/*
 * Injects the event bus, the only dependency of IntroSlideFragment, by passing the stored bus
 * provider to the base fragment's injector.
 */
package com.pelbevia.android.feature.intro;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroSlideFragment_MembersInjector implements MembersInjector<IntroSlideFragment> {
  private final Provider<Bus> busProvider;

  /**
   * The assert checks the provider only when assertions are enabled.
   */
  public IntroSlideFragment_MembersInjector(Provider<Bus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<IntroSlideFragment> create(Provider<Bus> busProvider) {
    return new IntroSlideFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(IntroSlideFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
  }
}
