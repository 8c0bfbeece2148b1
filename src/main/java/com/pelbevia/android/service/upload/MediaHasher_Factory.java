/*
 * Supplies MediaHasher instances to Dagger with six dependencies, each wrapped as a Lazy: context,
 * content repository, content hash repository, media repository, UploadManager and an executor.
 * UploadManager_Factory in turn takes a provider of MediaHasher, so the two types depend on each
 * other. Because both sides receive Lazy wrappers, building one does not call the other's provider
 * at construction time; the other object is first requested only when its Lazy is read.
 */
package com.pelbevia.android.service.upload;

import android.content.Context;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.hashing.ContentHashRepository;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.domain.executor.MediaHasherExecutor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaHasher_Factory implements Factory<MediaHasher> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<ContentHashRepository> contentHashRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * This is the back-reference in the MediaHasher–UploadManager cycle. Replacing this Lazy with an
   * eagerly resolved value would make building either object try to build the other first.
   */
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<MediaHasherExecutor> executorProvider;

  public MediaHasher_Factory(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ContentHashRepository> contentHashRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<MediaHasherExecutor> executorProvider) {
    this.contextProvider = contextProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.contentHashRepositoryProvider = contentHashRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public MediaHasher get() {
    // The six arguments must match MediaHasher's constructor order. Each Lazy calls its provider
    // at most once, so a hasher obtains at most one UploadManager through it.
    return new MediaHasher(
        DoubleCheck.lazy(contextProvider),
        DoubleCheck.lazy(contentRepositoryProvider),
        DoubleCheck.lazy(contentHashRepositoryProvider),
        DoubleCheck.lazy(mediaRepositoryProvider),
        DoubleCheck.lazy(uploadManagerProvider),
        DoubleCheck.lazy(executorProvider));
  }

  /**
   * Stores the six providers and returns a factory; no provider is called here.
   */
  public static Factory<MediaHasher> create(Provider<Context> contextProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ContentHashRepository> contentHashRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<MediaHasherExecutor> executorProvider) {
    return new MediaHasher_Factory(
        contextProvider, contentRepositoryProvider, contentHashRepositoryProvider, mediaRepositoryProvider, uploadManagerProvider, executorProvider);
  }
}
