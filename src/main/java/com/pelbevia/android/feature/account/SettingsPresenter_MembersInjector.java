/*
 * Sets the two injectable fields of a SettingsPresenter. Each is wrapped with DoubleCheck.lazy, so
 * the upload manager and upload repository are created on their first get() and reused for that
 * presenter after that. The constructor and create take the providers in the same order, and the
 * static inject methods set one field each.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.service.upload.UploadManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  public SettingsPresenter_MembersInjector(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    // Checked only when JVM assertions are enabled.
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  public static MembersInjector<SettingsPresenter> create(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new SettingsPresenter_MembersInjector(
        uploadManagerProvider, uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    // Rejects a null target before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uploadManager = DoubleCheck.lazy(uploadManagerProvider);
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }

  public static void injectUploadManager(
      SettingsPresenter instance, Provider<UploadManager> uploadManagerProvider) {
    instance.uploadManager = DoubleCheck.lazy(uploadManagerProvider);
  }

  public static void injectUploadRepository(
      SettingsPresenter instance, Provider<UploadRepository> uploadRepositoryProvider) {
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }
}
