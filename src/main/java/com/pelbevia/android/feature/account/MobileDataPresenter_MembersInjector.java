/*
 * Injects MobileDataPresenter's uploadRepository by wrapping the provider in DoubleCheck.lazy. The
 * repository is not requested until the presenter first calls get(), and that instance is reused
 * afterwards. injectMembers and the static injectUploadRepository set the field the same way.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.data.upload.UploadRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MobileDataPresenter_MembersInjector implements MembersInjector<MobileDataPresenter> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  public MobileDataPresenter_MembersInjector(Provider<UploadRepository> uploadRepositoryProvider) {
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  public static MembersInjector<MobileDataPresenter> create(
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new MobileDataPresenter_MembersInjector(uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(MobileDataPresenter instance) {
    // A null presenter fails here before any wrapping happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection creates its own Lazy wrapper around the same provider.
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }

  public static void injectUploadRepository(
      MobileDataPresenter instance, Provider<UploadRepository> uploadRepositoryProvider) {
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }
}
