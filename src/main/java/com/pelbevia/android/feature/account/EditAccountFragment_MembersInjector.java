/*
 * Fills an EditAccountFragment's injected fields from two providers. The bus goes through the
 * base-fragment injector, and the user manager becomes a Lazy that queries its provider once, on
 * the first get(), and caches the result.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EditAccountFragment_MembersInjector implements MembersInjector<EditAccountFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IUserManager> userManagerProvider;

  public EditAccountFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<IUserManager> userManagerProvider) {
    // These asserts take effect only when JVM assertions are enabled.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<EditAccountFragment> create(
      Provider<Bus> busProvider, Provider<IUserManager> userManagerProvider) {
    return new EditAccountFragment_MembersInjector(busProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(EditAccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }

  /**
   * Sets only the user-manager field. Unlike injectMembers, it has no explicit null check, so a
   * null instance fails on the field write.
   */
  public static void injectMUserManager(
      EditAccountFragment instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = DoubleCheck.lazy(userManagerProvider);
  }
}
