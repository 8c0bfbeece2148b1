/*
 * Creates ExchangeAuthCodeInteractor objects and defers most of their dependencies. Six of the
 * stored providers (context, upload manager, settings watcher, auth repository, tracking manager
 * and upload repository) are wrapped in DoubleCheck.lazy at each get() call. The interactor
 * therefore receives Lazy handles that resolve only when it first asks for each value. The
 * executor and the post-execution thread are instead fetched immediately. After construction,
 * member injection runs on the new interactor before it is returned.
 */
package com.pelbevia.android.domain.interactor.auth;

import android.content.Context;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExchangeAuthCodeInteractor_Factory implements Factory<ExchangeAuthCodeInteractor> {
  private final MembersInjector<ExchangeAuthCodeInteractor> membersInjector;

  /**
   * Stored as a Provider rather than a resolved value, so each interactor built by get() can be
   * given its own lazy handle over it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ExchangeAuthCodeInteractor_Factory(
      MembersInjector<ExchangeAuthCodeInteractor> membersInjector,
      Provider<Context> contextProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks are active only with assertions enabled. Otherwise a null provider is kept and
    // fails only when a lazy handle or get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert uploadSettingsWatcherProvider != null;
    this.uploadSettingsWatcherProvider = uploadSettingsWatcherProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ExchangeAuthCodeInteractor get() {
    // Each DoubleCheck.lazy call makes a new Lazy that calls its provider on the first get() and
    // returns the cached result afterwards. For example, two interactors built by two get() calls
    // hold two separate Lazy handles over contextProvider. That provider may then be called twice
    // in total, once per handle that is used, or not at all if neither interactor reads it. The
    // last two arguments are resolved now, so they exist before the constructor runs. Member
    // injection follows.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ExchangeAuthCodeInteractor(
            DoubleCheck.lazy(contextProvider),
            DoubleCheck.lazy(uploadManagerProvider),
            DoubleCheck.lazy(uploadSettingsWatcherProvider),
            DoubleCheck.lazy(authRepositoryProvider),
            DoubleCheck.lazy(trackerManagerProvider),
            DoubleCheck.lazy(uploadRepositoryProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static counterpart of the constructor. It passes all nine arguments in the same order, and
   * that order must match the parameter order the interactor's constructor expects.
   */
  public static Factory<ExchangeAuthCodeInteractor> create(
      MembersInjector<ExchangeAuthCodeInteractor> membersInjector,
      Provider<Context> contextProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ExchangeAuthCodeInteractor_Factory(
        membersInjector,
        contextProvider,
        uploadManagerProvider,
        uploadSettingsWatcherProvider,
        authRepositoryProvider,
        trackerManagerProvider,
        uploadRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
