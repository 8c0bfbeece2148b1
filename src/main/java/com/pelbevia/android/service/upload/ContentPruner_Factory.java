/*
 * Supplies ContentPruner instances to Dagger. On each get() it wraps the upload repository,
 * content repository, transfer utility provider and executor providers as Lazy values and passes
 * them to a new ContentPruner. No dependency is resolved when the factory or the pruner is built;
 * each is resolved on first use and then cached inside that pruner's Lazy.
 */
package com.pelbevia.android.service.upload;

import com.pelbevia.android.data.TransferUtilityProvider;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.ContentPrunerExecutor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentPruner_Factory implements Factory<ContentPruner> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * The field is named transferUtilityProvider, but it is a Provider of TransferUtilityProvider
   * objects. get() wraps it the same way as the other three.
   */
  private final Provider<TransferUtilityProvider> transferUtilityProvider;

  private final Provider<ContentPrunerExecutor> executorProvider;

  public ContentPruner_Factory(Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<ContentPrunerExecutor> executorProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.transferUtilityProvider = transferUtilityProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ContentPruner get() {
    // The four Lazy arguments must keep this order (upload repository, content repository,
    // transfer utility provider, executor) to match ContentPruner's constructor.
    return new ContentPruner(
        DoubleCheck.lazy(uploadRepositoryProvider),
        DoubleCheck.lazy(contentRepositoryProvider),
        DoubleCheck.lazy(transferUtilityProvider),
        DoubleCheck.lazy(executorProvider));
  }

  /**
   * Static entry point that just stores the four providers; calling it starts no dependency
   * resolution.
   */
  public static Factory<ContentPruner> create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<TransferUtilityProvider> transferUtilityProvider,
      Provider<ContentPrunerExecutor> executorProvider) {
    return new ContentPruner_Factory(
        uploadRepositoryProvider, contentRepositoryProvider, transferUtilityProvider, executorProvider);
  }
}
