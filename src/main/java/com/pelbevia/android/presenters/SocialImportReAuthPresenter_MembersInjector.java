/*
 * Fills the presenter's socialImportManager field with a Lazy built from the given provider.
 * DoubleCheck.lazy memoizes the first get(), so later calls return the same manager instance.
 * injectMembers rejects a null target, while the static injectMSocialImportManager sets the field
 * on the instance it is given without that check.
 */
package com.pelbevia.android.presenters;

import com.pelbevia.android.manager.interfaces.ISocialImportManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SocialImportReAuthPresenter_MembersInjector
    implements MembersInjector<SocialImportReAuthPresenter> {
  private final Provider<ISocialImportManager> mSocialImportManagerProvider;

  public SocialImportReAuthPresenter_MembersInjector(
      Provider<ISocialImportManager> mSocialImportManagerProvider) {
    assert mSocialImportManagerProvider != null;
    this.mSocialImportManagerProvider = mSocialImportManagerProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<SocialImportReAuthPresenter> create(
      Provider<ISocialImportManager> mSocialImportManagerProvider) {
    return new SocialImportReAuthPresenter_MembersInjector(mSocialImportManagerProvider);
  }

  @Override
  public void injectMembers(SocialImportReAuthPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialImportManager = DoubleCheck.lazy(mSocialImportManagerProvider);
  }

  public static void injectMSocialImportManager(
      SocialImportReAuthPresenter instance,
      Provider<ISocialImportManager> mSocialImportManagerProvider) {
    instance.socialImportManager = DoubleCheck.lazy(mSocialImportManagerProvider);
  }
}
