/*
 * Supplies UploadSettingsWatcher instances to Dagger. Each get() wraps four providers (context,
 * UploadManager, upload repository and MediaHasher) as Lazy values and passes them to a new
 * watcher. Since the watcher reaches UploadManager and MediaHasher only through Lazy wrappers,
 * building it does not build those two or their own dependency graphs.
 */
package com.pelbevia.android.service.upload;

import android.content.Context;

import com.pelbevia.android.data.upload.UploadRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadSettingsWatcher_Factory implements Factory<UploadSettingsWatcher> {
  private final Provider<Context> contextProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * The watcher holds MediaHasher directly, apart from the one UploadManager holds. Whether they
   * are the same object depends on the provider supplied here.
   */
  private final Provider<MediaHasher> mediaHasherProvider;

  public UploadSettingsWatcher_Factory(Provider<Context> contextProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MediaHasher> mediaHasherProvider) {
    this.contextProvider = contextProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.mediaHasherProvider = mediaHasherProvider;
  }

  @Override
  public UploadSettingsWatcher get() {
    // The argument order must match UploadSettingsWatcher's constructor. Each call returns a new
    // watcher with new wrappers.
    return new UploadSettingsWatcher(
        DoubleCheck.lazy(contextProvider),
        DoubleCheck.lazy(uploadManagerProvider),
        DoubleCheck.lazy(uploadRepositoryProvider),
        DoubleCheck.lazy(mediaHasherProvider));
  }

  /**
   * Stores the four providers and returns a factory without calling any of them.
   */
  public static Factory<UploadSettingsWatcher> create(Provider<Context> contextProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MediaHasher> mediaHasherProvider) {
    return new UploadSettingsWatcher_Factory(contextProvider, uploadManagerProvider, uploadRepositoryProvider, mediaHasherProvider);
  }
}
