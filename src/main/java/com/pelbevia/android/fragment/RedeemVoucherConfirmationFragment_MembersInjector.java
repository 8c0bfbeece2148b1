/*
 * Dagger members injector for RedeemVoucherConfirmationFragment. It fills the fragment's mBus
 * field with a Lazy built from the Bus provider.
 */
package com.pelbevia.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RedeemVoucherConfirmationFragment_MembersInjector
    implements MembersInjector<RedeemVoucherConfirmationFragment> {
  private final Provider<Bus> busProvider;

  public RedeemVoucherConfirmationFragment_MembersInjector(Provider<Bus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RedeemVoucherConfirmationFragment> create(
      Provider<Bus> busProvider) {
    return new RedeemVoucherConfirmationFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(RedeemVoucherConfirmationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy fetches the Bus from the provider on the first get() and returns that same
    // instance afterwards.
    instance.mBus = DoubleCheck.lazy(busProvider);
  }
}
