/*
 * Dagger injector for SelectUploadTypeFragment. The only member it sets is the event bus inherited
 * from BaseFragment.
 */
package com.pelbevia.android.feature.onboarding;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUploadTypeFragment_MembersInjector implements MembersInjector<SelectUploadTypeFragment> {
  private final Provider<Bus> busProvider;

  public SelectUploadTypeFragment_MembersInjector(Provider<Bus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SelectUploadTypeFragment> create(Provider<Bus> busProvider) {
    return new SelectUploadTypeFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(SelectUploadTypeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a bus already fetched from it, to the base-class helper.
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
  }
}
