/*
 * Creates RefreshTokenInteractor objects whose auth repository is deferred. Each get() call wraps
 * the stored repository provider in a new DoubleCheck.lazy, reads the executor and post-execution
 * thread directly, constructs the interactor and applies member injection to it. The repository is
 * therefore resolved only when the interactor first uses it, at most once per interactor.
 */
package com.pelbevia.android.domain.interactor.auth;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefreshTokenInteractor_Factory implements Factory<RefreshTokenInteractor> {
  private final MembersInjector<RefreshTokenInteractor> membersInjector;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RefreshTokenInteractor_Factory(
      MembersInjector<RefreshTokenInteractor> membersInjector,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // With assertions off these checks are skipped, and a null provider fails only when it is
    // first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RefreshTokenInteractor get() {
    // The lazy handle is new on every call. Two interactors each resolve the repository through
    // their own handle, so the provider may be called once for each of them. The two threading
    // dependencies are read now, before construction, and member injection runs afterwards.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RefreshTokenInteractor(
            DoubleCheck.lazy(authRepositoryProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Forwards its four arguments unchanged and returns the factory through its interface type.
   */
  public static Factory<RefreshTokenInteractor> create(
      MembersInjector<RefreshTokenInteractor> membersInjector,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RefreshTokenInteractor_Factory(
        membersInjector,
        authRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
