/*
 * Fills the two injected fields of CCUploadJob. Each Provider is wrapped with DoubleCheck.lazy, so
 * the dependency is created on the first get and the same instance is returned after that.
 * injectMembers sets both fields from the providers given to create, while the static inject
 * methods each set one field from a provider passed per call.
 */
package com.pelbevia.android.feature.cameraconnect;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CCUploadJob_MembersInjector implements MembersInjector<CCUploadJob> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<CreateUploadInteractor> createUploadInteractorProvider;

  public CCUploadJob_MembersInjector(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored as given.
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert createUploadInteractorProvider != null;
    this.createUploadInteractorProvider = createUploadInteractorProvider;
  }

  public static MembersInjector<CCUploadJob> create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    return new CCUploadJob_MembersInjector(contentRepositoryProvider, createUploadInteractorProvider);
  }

  @Override
  public void injectMembers(CCUploadJob instance) {
    // A null job fails at once with a message, before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    instance.createUploadInteractor = DoubleCheck.lazy(createUploadInteractorProvider);
  }

  public static void injectContentRepository(
      CCUploadJob instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static void injectCreateUploadInteractor(
      CCUploadJob instance, Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    instance.createUploadInteractor = DoubleCheck.lazy(createUploadInteractorProvider);
  }
}
