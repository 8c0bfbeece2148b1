/*
 * Builds CreateAlbumInteractor objects for Dagger from a members injector and five providers:
 * album repository, user preferences manager, Otto event bus, thread executor and post-execution
 * thread. The factory keeps only these references and no other state, so one factory can serve
 * many get calls. Each get asks every provider for a value, passes the five values to the
 * constructor in exactly that order, then lets the members injector fill the new object before
 * returning it. Adding or reordering a constructor parameter needs the matching change in the
 * fields, constructor, get and create together.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked") 
public final class CreateAlbumInteractor_Factory implements Factory<CreateAlbumInteractor> {
  private final MembersInjector<CreateAlbumInteractor> membersInjector;
  private final Provider<AlbumRepository> albumRepositoryProvider;
  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;
  private final Provider<Bus> busProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateAlbumInteractor_Factory(
      MembersInjector<CreateAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; with them off a null
    // provider is stored silently and fails later as a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateAlbumInteractor get() {
    // A new interactor is built per call; whether the bus, repository and threads are shared
    // objects depends on each provider, and members are injected only after the constructor
    // returns.
    return MembersInjectors.injectMembers(
        membersInjector, new CreateAlbumInteractor(
            albumRepositoryProvider.get(), 
            userPreferencesManagerProvider.get(), 
            busProvider.get(), 
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shorthand for the constructor that returns the object typed as Factory, so callers
   * depend only on that interface.
   */
  public static Factory<CreateAlbumInteractor> create(
      MembersInjector<CreateAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateAlbumInteractor_Factory(
        membersInjector, albumRepositoryProvider, userPreferencesManagerProvider, busProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
