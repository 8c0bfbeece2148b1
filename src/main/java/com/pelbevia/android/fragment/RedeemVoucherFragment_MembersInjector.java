/*
 * Dagger members injector for RedeemVoucherFragment. It holds one Provider per injected field.
 * injectMembers wraps the bus, user manager and voucher repository in DoubleCheck Lazy objects and
 * resolves the interactor immediately. The static inject methods set single fields from a given
 * provider.
 */
package com.pelbevia.android.fragment;

import com.pelbevia.android.data.voucher.VoucherRepository;
import com.pelbevia.android.domain.interactor.voucher.RedeemVoucherInteractor;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RedeemVoucherFragment_MembersInjector implements MembersInjector<RedeemVoucherFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<VoucherRepository> voucherRepositoryProvider;

  private final Provider<RedeemVoucherInteractor> redeemVoucherInteractorProvider;

  public RedeemVoucherFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<VoucherRepository> voucherRepositoryProvider,
      Provider<RedeemVoucherInteractor> redeemVoucherInteractorProvider) {
    // These are Java assertions, so they check for null only when assertions are enabled;
    // otherwise a null provider is stored and fails on first use.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert voucherRepositoryProvider != null;
    this.voucherRepositoryProvider = voucherRepositoryProvider;
    assert redeemVoucherInteractorProvider != null;
    this.redeemVoucherInteractorProvider = redeemVoucherInteractorProvider;
  }

  public static MembersInjector<RedeemVoucherFragment> create(
      Provider<Bus> busProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<VoucherRepository> voucherRepositoryProvider,
      Provider<RedeemVoucherInteractor> redeemVoucherInteractorProvider) {
    return new RedeemVoucherFragment_MembersInjector(
        busProvider,
        userManagerProvider,
        voucherRepositoryProvider,
        redeemVoucherInteractorProvider);
  }

  @Override
  public void injectMembers(RedeemVoucherFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Lazy fetches from its provider on the first get() and caches that instance for later
    // calls.
    instance.mBus = DoubleCheck.lazy(busProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
    instance.voucherRepository = DoubleCheck.lazy(voucherRepositoryProvider);
    // The interactor is not Lazy, so its provider is called now, at injection time.
    instance.redeemVoucherInteractor = redeemVoucherInteractorProvider.get();
  }

  /**
   * Each call wraps the provider in a new DoubleCheck, so any instance cached by the previous Lazy
   * is discarded.
   */
  public static void injectMUserManager(
      RedeemVoucherFragment instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectVoucherRepository(
      RedeemVoucherFragment instance, Provider<VoucherRepository> voucherRepositoryProvider) {
    instance.voucherRepository = DoubleCheck.lazy(voucherRepositoryProvider);
  }

  public static void injectRedeemVoucherInteractor(
      RedeemVoucherFragment instance,
      Provider<RedeemVoucherInteractor> redeemVoucherInteractorProvider) {
    // Resolves the interactor immediately, matching injectMembers.
    instance.redeemVoucherInteractor = redeemVoucherInteractorProvider.get();
  }
}
