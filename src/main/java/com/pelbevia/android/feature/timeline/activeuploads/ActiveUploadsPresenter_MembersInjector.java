/*
 * Assigns the four upload collaborators of an ActiveUploadsPresenter, each wrapped in a Dagger
 * Lazy so that none is built when the presenter is injected. The upload manager, repository,
 * settings watcher and retry interactor are each resolved on the first get call of their wrapper,
 * and that result is returned on every later call.
 */
package com.pelbevia.android.feature.timeline.activeuploads;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.interactor.upload.RetryUploadInteractor;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActiveUploadsPresenter_MembersInjector implements MembersInjector<ActiveUploadsPresenter> {
  private final Provider<UploadManager> uploadManager;

  private final Provider<UploadRepository> uploadRepository;

  private final Provider<UploadSettingsWatcher> uploadSettingsWatcher;

  private final Provider<RetryUploadInteractor> retryUploadInteractor;

  /**
   * Providers are kept unresolved; the asserts catch a null one only when Java assertions are
   * enabled.
   */
  public ActiveUploadsPresenter_MembersInjector(Provider<UploadManager> uploadManager,
      Provider<UploadRepository> uploadRepository,
      Provider<UploadSettingsWatcher> uploadSettingsWatcher,
      Provider<RetryUploadInteractor> retryUploadInteractor) {
    assert uploadManager != null;
    this.uploadManager = uploadManager;
    assert uploadRepository != null;
    this.uploadRepository = uploadRepository;
    assert uploadSettingsWatcher != null;
    this.uploadSettingsWatcher = uploadSettingsWatcher;
    assert retryUploadInteractor != null;
    this.retryUploadInteractor = retryUploadInteractor;
  }

  public static MembersInjector<ActiveUploadsPresenter> create(Provider<UploadManager> uploadManager,
      Provider<UploadRepository> uploadRepository,
      Provider<UploadSettingsWatcher> uploadSettingsWatcher,
      Provider<RetryUploadInteractor> retryUploadInteractor) {
    return new ActiveUploadsPresenter_MembersInjector(uploadManager, uploadRepository,
        uploadSettingsWatcher, retryUploadInteractor);
  }

  /**
   * Each field gets its own wrapper per injected presenter, so two presenters hold two separate
   * caches. For example, a presenter that never calls uploadRepository.get() never asks the
   * provider for a repository at all. A null instance throws before any field is written.
   */
  @Override
  public void injectMembers(ActiveUploadsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uploadManager = DoubleCheck.lazy(uploadManager);
    instance.uploadRepository = DoubleCheck.lazy(uploadRepository);
    instance.uploadSettingsWatcher = DoubleCheck.lazy(uploadSettingsWatcher);
    instance.retryUploadInteractor = DoubleCheck.lazy(retryUploadInteractor);
  }
}
