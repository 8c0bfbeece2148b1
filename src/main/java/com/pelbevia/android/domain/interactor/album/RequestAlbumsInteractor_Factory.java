/*
 * Creates RequestAlbumsInteractor objects from an album repository, an Otto event bus, a
 * background executor and a post-execution thread. The constructor stores these four providers and
 * a members injector. get() reads each provider once per call, builds a new interactor and returns
 * it only after member injection has run. Because no result is cached, every caller gets a
 * distinct interactor, while the bus and the other dependencies are shared only if their providers
 * return the same object.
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

public final class RequestAlbumsInteractor_Factory implements Factory<RequestAlbumsInteractor> {
  private final MembersInjector<RequestAlbumsInteractor> membersInjector;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RequestAlbumsInteractor_Factory(
      MembersInjector<RequestAlbumsInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions are usually off at runtime. In that case these checks do nothing, and a null
    // provider shows up later as a NullPointerException inside get().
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
  public RequestAlbumsInteractor get() {
    // The four provider values are fetched eagerly here, bus included, so building an interactor
    // also builds any of these dependencies that do not exist yet. Member injection runs last, on
    // the finished object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RequestAlbumsInteractor(
            albumRepositoryProvider.get(),
            busProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Forwards to the constructor without changes, giving a second way to obtain the same factory
   * typed as its interface.
   */
  public static Factory<RequestAlbumsInteractor> create(
      MembersInjector<RequestAlbumsInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RequestAlbumsInteractor_Factory(
        membersInjector,
        albumRepositoryProvider,
        busProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
