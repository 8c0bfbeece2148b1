/*
 * Builds EditAlbumInteractor objects for Dagger from a members injector and five providers: album
 * repository, content repository, user preferences manager, thread executor and post-execution
 * thread. It is the only factory here that also needs the content repository, so the interactor
 * gets both an album and a content data source. The factory keeps only these references and no
 * other state, so one factory can serve many get calls. Each get asks every provider for a value,
 * passes the five values to the constructor in exactly that order, then lets the members injector
 * fill the new object before returning it.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked") 
public final class EditAlbumInteractor_Factory implements Factory<EditAlbumInteractor> {
  private final MembersInjector<EditAlbumInteractor> membersInjector;
  private final Provider<AlbumRepository> albumRepositoryProvider;
  private final Provider<ContentRepository> contentRepositoryProvider;
  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EditAlbumInteractor_Factory(
      MembersInjector<EditAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; with them off a null
    // provider is stored silently and fails later as a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EditAlbumInteractor get() {
    // A new interactor is built per call; whether the two repositories and the threads are shared
    // objects depends on each provider, and members are injected only after the constructor
    // returns, so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new EditAlbumInteractor(
            albumRepositoryProvider.get(), 
            contentRepositoryProvider.get(), 
            userPreferencesManagerProvider.get(), 
            threadExecutorProvider.get(), 
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shorthand for the constructor that returns the object typed as Factory, so callers
   * depend only on that interface.
   */
  public static Factory<EditAlbumInteractor> create(
      MembersInjector<EditAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditAlbumInteractor_Factory(
        membersInjector, albumRepositoryProvider, contentRepositoryProvider, userPreferencesManagerProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
