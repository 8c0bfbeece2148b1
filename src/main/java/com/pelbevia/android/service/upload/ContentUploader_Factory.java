/*
 * Supplies ContentUploader instances to Dagger. Its dependencies are a ContentCreator, a transfer
 * utility provider, the upload repository and an executor, each passed as a Lazy. Because
 * ContentCreator comes through a provider, the creator, along with its own lazily held
 * dependencies, is not built until the uploader first reads it.
 */
package com.pelbevia.android.service.upload;

import com.pelbevia.android.data.TransferUtilityProvider;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.ContentUploaderExecutor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentUploader_Factory implements Factory<ContentUploader> {
  /**
   * A provider of ContentCreator, such as one built by ContentCreator_Factory.
   */
  private final Provider<ContentCreator> contentCreatorProvider;

  private final Provider<TransferUtilityProvider> transferUtilityProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ContentUploaderExecutor> executorProvider;

  public ContentUploader_Factory(Provider<ContentCreator> contentCreatorProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ContentUploaderExecutor> executorProvider) {
    this.contentCreatorProvider = contentCreatorProvider;
    this.transferUtilityProvider = transferUtilityProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ContentUploader get() {
    // Each get() returns a new uploader holding new Lazy wrappers. Whether two uploaders end up
    // with the same ContentCreator depends on the provider passed in, not on this factory.
    return new ContentUploader(
        DoubleCheck.lazy(contentCreatorProvider),
        DoubleCheck.lazy(transferUtilityProvider),
        DoubleCheck.lazy(uploadRepositoryProvider),
        DoubleCheck.lazy(executorProvider));
  }

  /**
   * Equivalent to the constructor; it resolves nothing.
   */
  public static Factory<ContentUploader> create(
      Provider<ContentCreator> contentCreatorProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ContentUploaderExecutor> executorProvider) {
    return new ContentUploader_Factory(
        contentCreatorProvider, transferUtilityProvider, uploadRepositoryProvider, executorProvider);
  }
}
