/*
 * Fills the presenter's two repository fields, each with a Lazy over its provider, so neither
 * repository is fetched during injection. The static inject methods each set one field, for a
 * caller that holds a presenter and a single provider.
 */
package com.pelbevia.android.feature.common.foldersync;

import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.upload.UploadRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FolderSyncPresenter_MembersInjector implements MembersInjector<FolderSyncPresenter> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public FolderSyncPresenter_MembersInjector(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    // These asserts are checked only with assertions enabled; otherwise a null provider is kept as
    // given.
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  public static MembersInjector<FolderSyncPresenter> create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new FolderSyncPresenter_MembersInjector(uploadRepositoryProvider, mediaRepositoryProvider);
  }

  @Override
  public void injectMembers(FolderSyncPresenter instance) {
    // Null is rejected before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The upload repository field is set before the media one; neither Lazy calls its provider
    // until its first get().
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
    instance.mediaRepository = DoubleCheck.lazy(mediaRepositoryProvider);
  }

  public static void injectUploadRepository(
      FolderSyncPresenter instance, Provider<UploadRepository> uploadRepositoryProvider) {
    instance.uploadRepository = DoubleCheck.lazy(uploadRepositoryProvider);
  }

  public static void injectMediaRepository(
      FolderSyncPresenter instance, Provider<MediaRepository> mediaRepositoryProvider) {
    instance.mediaRepository = DoubleCheck.lazy(mediaRepositoryProvider);
  }
}
