/*
 * Builds InviteCollaboratorInteractor objects for Dagger from a members injector and four
 * providers: album repository, Otto event bus, thread executor and post-execution thread. The
 * factory keeps only these references and no other state, so one factory can serve many get calls.
 * Each get asks every provider for a value, passes the four values to the constructor in that
 * order, then lets the members injector fill the new object before returning it. A change to the
 * constructor's parameters needs matching changes in the fields, constructor, get and create.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked") 
public final class InviteCollaboratorInteractor_Factory implements Factory<InviteCollaboratorInteractor> {
  private final MembersInjector<InviteCollaboratorInteractor> membersInjector;
  private final Provider<AlbumRepository> albumRepositoryProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public InviteCollaboratorInteractor_Factory(
      MembersInjector<InviteCollaboratorInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; with them off a null
    // provider is stored silently and fails later as a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public InviteCollaboratorInteractor get() {
    // A new interactor is built per call; whether the bus and repository are shared objects
    // depends on each provider, and members are injected only after construction.
    return MembersInjectors.injectMembers(
        membersInjector, new InviteCollaboratorInteractor(
            albumRepositoryProvider.get(), 
            busProvider.get(), 
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shorthand for the constructor that returns the object typed as Factory, so callers
   * depend only on that interface.
   */
  public static Factory<InviteCollaboratorInteractor> create(
      MembersInjector<InviteCollaboratorInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new InviteCollaboratorInteractor_Factory(
        membersInjector, albumRepositoryProvider, busProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
