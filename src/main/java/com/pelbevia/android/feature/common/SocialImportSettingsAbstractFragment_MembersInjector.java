/*
 * Fills the injected fields of SocialImportSettingsAbstractFragment from three providers.
 * injectMembers first hands the Bus provider to the base fragment's injector. It then wraps the
 * social import and user manager providers in DoubleCheck.lazy, so each manager is fetched only on
 * the first get() of its Lazy and reused after that. The static inject methods set one field each
 * with the same wrapping.
 */
package com.pelbevia.android.feature.common;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SocialImportSettingsAbstractFragment_MembersInjector implements MembersInjector<SocialImportSettingsAbstractFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ISocialImportManager> socialImportManagerProvider;

  private final Provider<IUserManager> userManagerProvider;

  public SocialImportSettingsAbstractFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ISocialImportManager> socialImportManagerProvider,
      Provider<IUserManager> userManagerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when it is used.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert socialImportManagerProvider != null;
    this.socialImportManagerProvider = socialImportManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SocialImportSettingsAbstractFragment> create(
      Provider<Bus> busProvider,
      Provider<ISocialImportManager> socialImportManagerProvider,
      Provider<IUserManager> userManagerProvider) {
    return new SocialImportSettingsAbstractFragment_MembersInjector(
        busProvider, socialImportManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(SocialImportSettingsAbstractFragment instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // Each call builds a new Lazy, so caching is per Lazy and not shared across injections.
    instance.socialImportManager = DoubleCheck.lazy(socialImportManagerProvider);
    instance.mUserManager = DoubleCheck.lazy(userManagerProvider);
  }

  public static void injectMSocialImportManager(
      SocialImportSettingsAbstractFragment instance,
      Provider<ISocialImportManager> socialImportManagerProvider) {
    instance.socialImportManager = DoubleCheck.lazy(socialImportManagerProvider);
  }

  public static void injectMUserManager(
      SocialImportSettingsAbstractFragment instance, Provider<IUserManager> userManagerProvider) {
    instance.mUserManager = DoubleCheck.lazy(userManagerProvider);
  }
}
