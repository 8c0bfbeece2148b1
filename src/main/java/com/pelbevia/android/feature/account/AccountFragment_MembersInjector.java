/*
 * Injects an AccountFragment's dependencies. The constructor or create() captures three providers,
 * and injectMembers later fills the fragment's fields from them. The bus goes through the shared
 * base-fragment injector. The user manager and synchronize interactor are wrapped as Lazy values,
 * so each provider is first queried only when the fragment calls get().
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.domain.interactor.auth.SynchronizeInteractor;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<SynchronizeInteractor> synchronizeInteractorProvider;

  public AccountFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<SynchronizeInteractor> synchronizeInteractorProvider) {
    // These asserts act only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored without complaint.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert synchronizeInteractorProvider != null;
    this.synchronizeInteractorProvider = synchronizeInteractorProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<Bus> busProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<SynchronizeInteractor> synchronizeInteractorProvider) {
    return new AccountFragment_MembersInjector(
        busProvider, userManagerProvider, synchronizeInteractorProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // A null fragment fails here with a descriptive NullPointerException before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // DoubleCheck.lazy caches the first provided value, so repeated get() calls on the fragment
    // return the same instance.
    instance.mUserManager = DoubleCheck.lazy(userManagerProvider);
    instance.synchronizeInteractor = DoubleCheck.lazy(synchronizeInteractorProvider);
  }
}
