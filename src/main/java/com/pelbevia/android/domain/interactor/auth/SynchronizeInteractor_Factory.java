/*
 * Builds SynchronizeInteractor instances for Dagger. The constructor and create() only keep the
 * providers. Each get() constructs a new interactor, giving it the auth repository and user
 * manager as Lazy wrappers and the two executors as values resolved at once, then runs member
 * injection on it.
 */
package com.pelbevia.android.domain.interactor.auth;

import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SynchronizeInteractor_Factory implements Factory<SynchronizeInteractor> {
  /**
   * Run on each new interactor after construction, to fill its injectable fields and methods.
   */
  private final MembersInjector<SynchronizeInteractor> membersInjector;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SynchronizeInteractor_Factory(
      MembersInjector<SynchronizeInteractor> membersInjector,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check for null only when JVM assertions are enabled; otherwise a null provider
    // is stored and fails later, when get() or a Lazy wrapper uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SynchronizeInteractor get() {
    // The repository and user manager are requested only when the interactor first calls get() on
    // their wrappers, and that value is cached from then on. Both executors are requested now, on
    // the calling thread.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SynchronizeInteractor(
            DoubleCheck.lazy(authRepositoryProvider),
            DoubleCheck.lazy(userManagerProvider),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut to the constructor, returning the result typed as Factory.
   */
  public static Factory<SynchronizeInteractor> create(
      MembersInjector<SynchronizeInteractor> membersInjector,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SynchronizeInteractor_Factory(
        membersInjector,
        authRepositoryProvider,
        userManagerProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
