/*
 * Builds PauseUploadManagerInteractor instances for Dagger. The constructor and create() only
 * store the providers. Each get() passes the upload manager to a new interactor as a Lazy wrapper,
 * so it is not produced until the interactor first uses it. Both executors are resolved
 * immediately, and member injection runs on the constructed instance before it is returned.
 */
package com.pelbevia.android.domain.interactor.upload;

import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.service.upload.UploadManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger calls get() on this factory whenever a PauseUploadManagerInteractor is needed; it keeps
 * no instance between calls.
 */
public final class PauseUploadManagerInteractor_Factory
    implements Factory<PauseUploadManagerInteractor> {
  private final MembersInjector<PauseUploadManagerInteractor> membersInjector;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PauseUploadManagerInteractor_Factory(
      MembersInjector<PauseUploadManagerInteractor> membersInjector,
      Provider<UploadManager> uploadManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check only when JVM assertions are enabled; with them off a null provider is
    // stored and fails later.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PauseUploadManagerInteractor get() {
    // The upload manager wrapper calls its provider once, on first use, and caches the result. The
    // executors are fetched on the calling thread. The constructor runs before injectMembers, so
    // member-injected fields are not yet set inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PauseUploadManagerInteractor(
            DoubleCheck.lazy(uploadManagerProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut to the constructor, returning the result typed as Factory.
   */
  public static Factory<PauseUploadManagerInteractor> create(
      MembersInjector<PauseUploadManagerInteractor> membersInjector,
      Provider<UploadManager> uploadManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PauseUploadManagerInteractor_Factory(
        membersInjector,
        uploadManagerProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
