/*
 * Builds ChangeContentTextInteractor objects for Dagger from a members injector and providers for
 * the album repository, thread executor and post-execution thread. The factory holds only these
 * four references and no other state, so a single factory can answer any number of get calls. Each
 * get pulls one value from each provider, passes them to the constructor in that order, then runs
 * the members injector on the result before returning it.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked") 
public final class ChangeContentTextInteractor_Factory implements Factory<ChangeContentTextInteractor> {
  private final MembersInjector<ChangeContentTextInteractor> membersInjector;
  private final Provider<AlbumRepository> albumRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChangeContentTextInteractor_Factory(
      MembersInjector<ChangeContentTextInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Asserts run only with assertions enabled; otherwise a null provider is stored and later
    // fails as a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ChangeContentTextInteractor get() {
    // Each call makes a new interactor; injected members are filled in only after construction, so
    // the constructor cannot use them.
    return MembersInjectors.injectMembers(
        membersInjector, new ChangeContentTextInteractor(
            albumRepositoryProvider.get(), 
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get()));
  }

  public static Factory<ChangeContentTextInteractor> create(
      MembersInjector<ChangeContentTextInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChangeContentTextInteractor_Factory(
        membersInjector, albumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
