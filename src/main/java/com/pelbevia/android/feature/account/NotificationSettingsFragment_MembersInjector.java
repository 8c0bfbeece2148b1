/*
 * Injects NotificationSettingsFragment. injectMembers sets the inherited bus through
 * BaseFragment_MembersInjector, then wraps the IUserManager provider in DoubleCheck.lazy. The user
 * manager is therefore requested only when a switch listener first calls get(), and that instance
 * is reused afterwards. injectUserManager sets only that Lazy field.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector
    implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IUserManager> userManagerProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<IUserManager> userManagerProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<Bus> busProvider, Provider<IUserManager> userManagerProvider) {
    return new NotificationSettingsFragment_MembersInjector(busProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // A null fragment stops injection before either field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // The provider is not called here; only the Lazy wrapper is stored.
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectUserManager(
      NotificationSettingsFragment instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }
}
