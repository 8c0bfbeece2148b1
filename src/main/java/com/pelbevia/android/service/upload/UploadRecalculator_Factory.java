/*
 * Supplies UploadRecalculator instances to Dagger. It keeps seven providers: context, content
 * repository, media repository, upload repository, the create-upload interactor, content hash
 * repository and executor. On each get() it wraps every provider in a Lazy and passes all seven to
 * a new UploadRecalculator. A Lazy calls its provider the first time it is read and returns that
 * same object on later reads, so the recalculator resolves each dependency at most once and only
 * when it uses it.
 */
package com.pelbevia.android.service.upload;

import android.content.Context;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.hashing.ContentHashRepository;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.UploadRecalculatorExecutor;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadRecalculator_Factory implements Factory<UploadRecalculator> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * The interactor is resolved lazily like everything else, so whatever it depends on is not built
   * until the recalculator first calls into it.
   */
  private final Provider<CreateUploadInteractor> createUploadInteractorProvider;

  private final Provider<ContentHashRepository> contentHashRepositoryProvider;

  private final Provider<UploadRecalculatorExecutor> executorProvider;

  public UploadRecalculator_Factory(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<CreateUploadInteractor> createUploadInteractorProvider,
      Provider<ContentHashRepository> contentHashRepositoryProvider,
      Provider<UploadRecalculatorExecutor> executorProvider) {
    this.contextProvider = contextProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.createUploadInteractorProvider = createUploadInteractorProvider;
    this.contentHashRepositoryProvider = contentHashRepositoryProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public UploadRecalculator get() {
    // Each Lazy calls its provider at most once, but each get() creates seven new Lazy wrappers.
    // For example, two get() calls produce two recalculators and fourteen Lazy wrappers, so at
    // most fourteen provider calls in total, even if the providers return new objects each time.
    // The arguments must keep the constructor's order.
    return new UploadRecalculator(
        DoubleCheck.lazy(contextProvider),
        DoubleCheck.lazy(contentRepositoryProvider),
        DoubleCheck.lazy(mediaRepositoryProvider),
        DoubleCheck.lazy(uploadRepositoryProvider),
        DoubleCheck.lazy(createUploadInteractorProvider),
        DoubleCheck.lazy(contentHashRepositoryProvider),
        DoubleCheck.lazy(executorProvider));
  }

  /**
   * Static equivalent of the constructor. It only stores the seven providers, so creating the
   * factory resolves no dependency and cannot fail because a dependency is unavailable.
   */
  public static Factory<UploadRecalculator> create(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<CreateUploadInteractor> createUploadInteractorProvider,
      Provider<ContentHashRepository> contentHashRepositoryProvider,
      Provider<UploadRecalculatorExecutor> executorProvider) {
    return new UploadRecalculator_Factory(
        contextProvider, contentRepositoryProvider, mediaRepositoryProvider, uploadRepositoryProvider, createUploadInteractorProvider, contentHashRepositoryProvider, executorProvider);
  }
}
