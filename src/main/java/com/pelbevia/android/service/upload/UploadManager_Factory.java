/*
 * Supplies UploadManager instances to Dagger. On each get() it wraps seven providers (content
 * pruner, upload recalculator, content creator, content uploader, upload repository, media hasher
 * and executor) as Lazy values and passes them to a new UploadManager. MediaHasher_Factory and
 * UploadSettingsWatcher_Factory both take a provider of UploadManager, and this factory takes one
 * of MediaHasher, so the Lazy wrapping lets the MediaHasher–UploadManager cycle be built without
 * either constructor resolving the other.
 */
package com.pelbevia.android.service.upload;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.UploadManagerExecutor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadManager_Factory implements Factory<UploadManager> {
  private final Provider<ContentPruner> contentPrunerProvider;

  private final Provider<UploadRecalculator> uploadRecalculatorProvider;

  /**
   * UploadManager gets its own Lazy ContentCreator, separate from the one ContentUploader holds.
   * Whether both resolve to the same object depends on the provider supplied, which this factory
   * does not decide.
   */
  private final Provider<ContentCreator> contentCreatorProvider;

  private final Provider<ContentUploader> contentUploaderProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * This is the forward edge of the cycle with MediaHasher. The Lazy is read only when
   * UploadManager first needs the hasher, not when the manager is built.
   */
  private final Provider<MediaHasher> mediaHasherProvider;

  private final Provider<UploadManagerExecutor> executorProvider;

  public UploadManager_Factory(Provider<ContentPruner> contentPrunerProvider,
      Provider<UploadRecalculator> uploadRecalculatorProvider,
      Provider<ContentCreator> contentCreatorProvider,
      Provider<ContentUploader> contentUploaderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MediaHasher> mediaHasherProvider,
      Provider<UploadManagerExecutor> executorProvider) {
    this.contentPrunerProvider = contentPrunerProvider;
    this.uploadRecalculatorProvider = uploadRecalculatorProvider;
    this.contentCreatorProvider = contentCreatorProvider;
    this.contentUploaderProvider = contentUploaderProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.mediaHasherProvider = mediaHasherProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public UploadManager get() {
    // The order of the seven arguments must match UploadManager's constructor. Every call produces
    // a new manager with new wrappers.
    return new UploadManager(
        DoubleCheck.lazy(contentPrunerProvider),
        DoubleCheck.lazy(uploadRecalculatorProvider),
        DoubleCheck.lazy(contentCreatorProvider),
        DoubleCheck.lazy(contentUploaderProvider),
        DoubleCheck.lazy(uploadRepositoryProvider),
        DoubleCheck.lazy(mediaHasherProvider),
        DoubleCheck.lazy(executorProvider));
  }

  /**
   * Stores the seven providers without calling any of them.
   */
  public static Factory<UploadManager> create(Provider<ContentPruner> contentPrunerProvider,
      Provider<UploadRecalculator> uploadRecalculatorProvider,
      Provider<ContentCreator> contentCreatorProvider,
      Provider<ContentUploader> contentUploaderProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MediaHasher> mediaHasherProvider,
      Provider<UploadManagerExecutor> executorProvider) {
    return new UploadManager_Factory(
        contentPrunerProvider, uploadRecalculatorProvider, contentCreatorProvider, contentUploaderProvider, uploadRepositoryProvider, mediaHasherProvider, executorProvider);
  }
}
