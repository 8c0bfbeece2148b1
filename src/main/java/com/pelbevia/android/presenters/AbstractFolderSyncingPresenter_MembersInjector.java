/*
 * Fills an AbstractFolderSyncingPresenter's upload repository field from a provider. It wraps the
 * provider so the repository is fetched only on first use. The instance method rejects a null
 * presenter, while the static helper assigns the same field without that check.
 */
package com.pelbevia.android.presenters;

import com.pelbevia.android.data.upload.UploadRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AbstractFolderSyncingPresenter_MembersInjector implements MembersInjector<AbstractFolderSyncingPresenter> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  public AbstractFolderSyncingPresenter_MembersInjector(Provider<UploadRepository> uploadRepositoryProvider) {  
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  public static MembersInjector<AbstractFolderSyncingPresenter> create(Provider<UploadRepository> uploadRepositoryProvider) {  
      return new AbstractFolderSyncingPresenter_MembersInjector(uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(AbstractFolderSyncingPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With DoubleCheck.lazy, later get() calls return the first object the provider produced, so
    // the presenter reuses one repository across all its folder changes.
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }

  public static void injectUploadRepository(AbstractFolderSyncingPresenter instance, Provider<UploadRepository> uploadRepositoryProvider) {
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }
}
