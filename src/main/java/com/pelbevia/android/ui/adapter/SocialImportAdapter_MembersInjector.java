/*
 * Fills SocialImportAdapter's socialImportManager field from a Provider, wrapped with
 * DoubleCheck.lazy so the manager is fetched on the first get() and then reused for that adapter.
 * injectMembers rejects a null instance, while the static injectMSocialImportManager assigns the
 * field without that check. The adapter's constructor calls this through the application component
 * before it reads its sources.
 */
package com.pelbevia.android.ui.adapter;

import com.pelbevia.android.manager.interfaces.ISocialImportManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SocialImportAdapter_MembersInjector implements MembersInjector<SocialImportAdapter> {
  private final Provider<ISocialImportManager> mSocialImportManagerProvider;

  public SocialImportAdapter_MembersInjector(
      Provider<ISocialImportManager> mSocialImportManagerProvider) {
    assert mSocialImportManagerProvider != null;
    this.mSocialImportManagerProvider = mSocialImportManagerProvider;
  }

  public static MembersInjector<SocialImportAdapter> create(
      Provider<ISocialImportManager> mSocialImportManagerProvider) {
    return new SocialImportAdapter_MembersInjector(mSocialImportManagerProvider);
  }

  @Override
  public void injectMembers(SocialImportAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each adapter gets its own Lazy wrapper around the shared provider.
    instance.socialImportManager = DoubleCheck.lazy(mSocialImportManagerProvider);
  }

  public static void injectMSocialImportManager(
      SocialImportAdapter instance, Provider<ISocialImportManager> mSocialImportManagerProvider) {
    instance.socialImportManager = DoubleCheck.lazy(mSocialImportManagerProvider);
  }
}
