/*
 * Dagger member injector that sets the mBus field FlickrAuthFragment gets from BaseFragment to a
 * lazy wrapper around the Bus provider. The provider is asked for the Bus only on first use, and
 * that Bus is reused after.
 */
package com.pelbevia.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FlickrAuthFragment_MembersInjector
    implements MembersInjector<FlickrAuthFragment> {
  private final Provider<Bus> busProvider;

  public FlickrAuthFragment_MembersInjector(Provider<Bus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<FlickrAuthFragment> create(Provider<Bus> busProvider) {
    return new FlickrAuthFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(FlickrAuthFragment instance) {
    // A null instance fails at once with a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBus = DoubleCheck.lazy(busProvider);
  }
}
