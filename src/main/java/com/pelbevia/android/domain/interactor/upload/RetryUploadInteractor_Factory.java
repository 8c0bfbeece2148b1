/*
 * Builds RetryUploadInteractor instances for Dagger from only the two executor providers and a
 * members injector. Each get() resolves both executors, constructs a new interactor with them and
 * runs member injection on it; any further dependencies of the interactor can only come through
 * that injection step.
 */
package com.pelbevia.android.domain.interactor.upload;

import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RetryUploadInteractor_Factory implements Factory<RetryUploadInteractor> {
  private final MembersInjector<RetryUploadInteractor> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RetryUploadInteractor_Factory(
      MembersInjector<RetryUploadInteractor> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts check only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails at the next get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RetryUploadInteractor get() {
    // Both executors are requested now, on the calling thread. The constructor completes before
    // injectMembers fills the interactor's injectable members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RetryUploadInteractor(threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut to the constructor, returning the result typed as Factory.
   */
  public static Factory<RetryUploadInteractor> create(
      MembersInjector<RetryUploadInteractor> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RetryUploadInteractor_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider);
  }
}
