/*
 * Creates UnshareAlbumInteractor objects from an album repository, a background executor and a
 * post-execution thread. The three providers and a members injector are kept in final fields. Each
 * get() call pulls fresh values from them, builds a new interactor and runs member injection
 * before handing it back. Nothing is stored between calls.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UnshareAlbumInteractor_Factory implements Factory<UnshareAlbumInteractor> {
  private final MembersInjector<UnshareAlbumInteractor> membersInjector;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnshareAlbumInteractor_Factory(
      MembersInjector<UnshareAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks are active only with assertions enabled. Otherwise a null provider is accepted
    // here and throws on first use in get().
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
  public UnshareAlbumInteractor get() {
    // Providers are read in constructor order at every call. Two calls therefore invoke each
    // provider twice, and whether the results are the same objects depends on the providers' own
    // scoping.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UnshareAlbumInteractor(
            albumRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a new factory built from the same arguments, in the same order the constructor stores
   * them.
   */
  public static Factory<UnshareAlbumInteractor> create(
      MembersInjector<UnshareAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnshareAlbumInteractor_Factory(
        membersInjector,
        albumRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
