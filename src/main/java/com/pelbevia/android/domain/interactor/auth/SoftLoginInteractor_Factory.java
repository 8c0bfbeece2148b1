/*
 * Creates SoftLoginInteractor objects that receive the upload manager and the upload settings
 * watcher as deferred Lazy handles. The background executor and the post-execution thread are
 * resolved right away. The constructor stores the four providers and a members injector. Each
 * get() call wraps the two upload-related providers in fresh DoubleCheck.lazy handles and builds a
 * new interactor with the threading values. It then runs member injection before returning the
 * instance.
 */
package com.pelbevia.android.domain.interactor.auth;

import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SoftLoginInteractor_Factory implements Factory<SoftLoginInteractor> {
  private final MembersInjector<SoftLoginInteractor> membersInjector;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SoftLoginInteractor_Factory(
      MembersInjector<SoftLoginInteractor> membersInjector,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks take effect only when assertions are enabled; otherwise a null argument is kept
    // and fails on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert uploadSettingsWatcherProvider != null;
    this.uploadSettingsWatcherProvider = uploadSettingsWatcherProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SoftLoginInteractor get() {
    // An interactor that never reads its upload manager or settings watcher handle never triggers
    // those providers. Each handle it does read calls its provider once and reuses that value
    // afterwards. The executor and post-execution thread are read on every call, and member
    // injection follows construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SoftLoginInteractor(
            DoubleCheck.lazy(uploadManagerProvider),
            DoubleCheck.lazy(uploadSettingsWatcherProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Builds the factory through the constructor with the same five arguments in the same order.
   */
  public static Factory<SoftLoginInteractor> create(
      MembersInjector<SoftLoginInteractor> membersInjector,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SoftLoginInteractor_Factory(
        membersInjector,
        uploadManagerProvider,
        uploadSettingsWatcherProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
