/*
 * Creates ShareAlbumInteractor objects from an album repository, a tracking manager, a background
 * executor and a post-execution thread. The constructor stores the four providers and a members
 * injector. Each get() call reads every provider, constructs a new interactor with those values
 * and applies member injection before returning it. Instances are not cached, so repeated calls
 * produce independent interactors.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShareAlbumInteractor_Factory implements Factory<ShareAlbumInteractor> {
  private final MembersInjector<ShareAlbumInteractor> membersInjector;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareAlbumInteractor_Factory(
      MembersInjector<ShareAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks depend on the JVM's assertion flag. When it is off, nulls pass through and
    // fail only once get() calls them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ShareAlbumInteractor get() {
    // The tracking manager is obtained at construction time just like the repository, so it must
    // be available whenever an interactor is requested. The argument order follows the
    // interactor's constructor exactly, and injection of its members happens only after
    // construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ShareAlbumInteractor(
            albumRepositoryProvider.get(),
            trackerManagerProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Plain static forwarder to the constructor. A changed parameter list in the interactor has to
   * be reflected here, in the constructor and in get().
   */
  public static Factory<ShareAlbumInteractor> create(
      MembersInjector<ShareAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShareAlbumInteractor_Factory(
        membersInjector,
        albumRepositoryProvider,
        trackerManagerProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
