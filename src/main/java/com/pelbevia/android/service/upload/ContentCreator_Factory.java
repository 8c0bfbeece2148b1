/*
 * Supplies ContentCreator instances to Dagger. It keeps one provider for each dependency and, on
 * every get(), builds a new ContentCreator whose upload repository, content-creation interactor
 * and executor are each wrapped as a Lazy. A Lazy calls its provider only on first read and then
 * returns the cached object, so none of these dependencies is built until ContentCreator actually
 * uses it.
 */
package com.pelbevia.android.service.upload;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.ContentCreatorExecutor;
import com.pelbevia.android.domain.interactor.content.CreateContentInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentCreator_Factory implements Factory<ContentCreator> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<CreateContentInteractor> createContentInteractorProvider;

  private final Provider<ContentCreatorExecutor> executorProvider;

  public ContentCreator_Factory(Provider<UploadRepository> uploadRepositoryProvider,
      Provider<CreateContentInteractor> createContentInteractorProvider,
      Provider<ContentCreatorExecutor> executorProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.createContentInteractorProvider = createContentInteractorProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ContentCreator get() {
    // Each call creates a new ContentCreator with new Lazy wrappers, so two calls share no Lazy
    // even if the providers return the same object. Argument order must match ContentCreator's
    // constructor.
    return new ContentCreator(
        DoubleCheck.lazy(uploadRepositoryProvider),
        DoubleCheck.lazy(createContentInteractorProvider),
        DoubleCheck.lazy(executorProvider));
  }

  /**
   * Does the same as the constructor. It only stores the providers and calls none of them.
   */
  public static Factory<ContentCreator> create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<CreateContentInteractor> createContentInteractorProvider,
      Provider<ContentCreatorExecutor> executorProvider) {
    return new ContentCreator_Factory(
        uploadRepositoryProvider, createContentInteractorProvider, executorProvider);
  }
}
