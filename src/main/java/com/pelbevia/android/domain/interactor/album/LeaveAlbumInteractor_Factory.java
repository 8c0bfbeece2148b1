/*
 * Creates LeaveAlbumInteractor objects for the dependency graph. The constructor keeps one
 * provider for each of the interactor's six constructor dependencies, plus a members injector.
 * Each get() call asks every provider for a value and passes the values to a new interactor in a
 * fixed order. It then runs member injection on that interactor before returning it. Nothing is
 * cached here, so two get() calls give two separate interactors; whether their dependencies are
 * shared is up to the providers passed in.
 */
package com.pelbevia.android.domain.interactor.album;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LeaveAlbumInteractor_Factory implements Factory<LeaveAlbumInteractor> {
  private final MembersInjector<LeaveAlbumInteractor> membersInjector;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LeaveAlbumInteractor_Factory(
      MembersInjector<LeaveAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only when the JVM has assertions enabled. With assertions off, a null
    // provider is stored silently and only fails with a NullPointerException at the first get()
    // call that uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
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
  public LeaveAlbumInteractor get() {
    // Java evaluates the arguments left to right, so the providers are queried in the
    // constructor's parameter order. The six types here all differ, so a reordering would not
    // compile. Member injection happens after the constructor returns, so fields filled by the
    // injector are still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LeaveAlbumInteractor(
            albumRepositoryProvider.get(),
            userManagerProvider.get(),
            userPreferencesManagerProvider.get(),
            busProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Passes all seven arguments unchanged to the constructor. It returns the result typed as
   * Factory, which extends Provider, so the caller can use it wherever a provider of the
   * interactor is expected.
   */
  public static Factory<LeaveAlbumInteractor> create(
      MembersInjector<LeaveAlbumInteractor> membersInjector,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<Bus> busProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LeaveAlbumInteractor_Factory(
        membersInjector,
        albumRepositoryProvider,
        userManagerProvider,
        userPreferencesManagerProvider,
        busProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
