/*
 * Fills a SocialImportSettingsFragment's injected fields from three providers. The event bus goes
 * through the base-fragment injector, and the social-import and user managers go through the
 * abstract settings fragment's injector. The providers themselves are handed to those static
 * helpers rather than resolved here. The asserts reject null providers only when the JVM runs with
 * assertions enabled.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.feature.common.SocialImportSettingsAbstractFragment_MembersInjector;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialImportSettingsFragment_MembersInjector implements MembersInjector<SocialImportSettingsFragment> {
  private final Provider<Bus> mBus;

  private final Provider<ISocialImportManager> socialImportManager;

  private final Provider<IUserManager> userManager;

  public SocialImportSettingsFragment_MembersInjector(
      Provider<Bus> mBusProvider,
      Provider<ISocialImportManager> socialImportManagerProvider,
      Provider<IUserManager> userManagerProvider) {
    assert mBusProvider != null;
    this.mBus = mBusProvider;
    assert socialImportManagerProvider != null;
    this.socialImportManager = socialImportManagerProvider;
    assert userManagerProvider != null;
    this.userManager = userManagerProvider;
  }

  public static MembersInjector<SocialImportSettingsFragment> create(
      Provider<Bus> mBusProvider,
      Provider<ISocialImportManager> socialImportManagerProvider,
      Provider<IUserManager> userManagerProvider) {
    return new SocialImportSettingsFragment_MembersInjector(
        mBusProvider, socialImportManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(SocialImportSettingsFragment instance) {
    // Fails with a clear message before any helper dereferences the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is set first, then the fields declared by the abstract settings
    // fragment.
    BaseFragment_MembersInjector.injectMBus(instance, mBus);
    SocialImportSettingsAbstractFragment_MembersInjector.injectMSocialImportManager(
        instance, socialImportManager);
    SocialImportSettingsAbstractFragment_MembersInjector.injectMUserManager(
        instance, userManager);
  }
}
