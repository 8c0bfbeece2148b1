/*
 * Creates RemoveCollaboratorInteractor objects from an album repository, a background executor and
 * a post-execution thread. The three providers and the members injector are stored once. Each
 * get() call then builds a fresh interactor from new provider values and finishes it with member
 * injection. No instance is kept between calls.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RemoveCollaboratorInteractor_Factory implements Factory<RemoveCollaboratorInteractor> {
  private final MembersInjector<RemoveCollaboratorInteractor> membersInjector;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RemoveCollaboratorInteractor_Factory(
      MembersInjector<RemoveCollaboratorInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only with assertions enabled. Otherwise a null argument is kept and causes
    // a NullPointerException when get() calls it.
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
  public RemoveCollaboratorInteractor get() {
    // Each call reads all three providers again, in constructor order, before construction. An
    // interactor therefore holds whatever the providers return at that moment, and member
    // injection fills its injectable fields only after the constructor has finished.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RemoveCollaboratorInteractor(
            albumRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static route to the same constructor. It keeps the argument order, which has to match the
   * field assignments above.
   */
  public static Factory<RemoveCollaboratorInteractor> create(
      MembersInjector<RemoveCollaboratorInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RemoveCollaboratorInteractor_Factory(
        membersInjector,
        albumRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
