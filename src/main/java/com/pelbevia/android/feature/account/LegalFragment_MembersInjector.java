/*
 * Injects a LegalFragment with the event bus through the shared base-fragment injector; the
 * fragment has no injected fields of its own.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalFragment_MembersInjector implements MembersInjector<LegalFragment> {
  private final Provider<Bus> busProvider;

  public LegalFragment_MembersInjector(Provider<Bus> busProvider) {
    // Checked only when JVM assertions are enabled; otherwise null is stored.
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<LegalFragment> create(Provider<Bus> busProvider) {
    return new LegalFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(LegalFragment instance) {
    // A null fragment fails here with an explicit message before injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
  }
}
