/*
 * Supplies IAlbumActivityPresenter from six dependency providers: Bus, IUserManager,
 * TrackerManager and three album interactors. On each get() it takes one value from each and calls
 * PresentersModule.provideAlbumsPresenter with them. The order of the fields, constructor,
 * create() and get() arguments matches the module method's parameters, and since all six type
 * parameters differ, a misordering fails to compile rather than wiring the wrong dependency.
 * Nothing is cached, so each get() builds a new presenter and asks every provider again.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.domain.interactor.album.FindAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor;
import com.pelbevia.android.feature.album.IAlbumActivityPresenter;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ProvideAlbumsPresenterFactory
    implements Factory<IAlbumActivityPresenter> {
  private final PresentersModule module;

  private final Provider<Bus> busProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RequestAlbumsInteractor> requestAlbumsInteractorProvider;

  private final Provider<GetAlbumInteractor> getAlbumInteractorProvider;

  private final Provider<FindAlbumInteractor> findAlbumInteractorProvider;

  public PresentersModule_ProvideAlbumsPresenterFactory(
      PresentersModule module,
      Provider<Bus> busProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RequestAlbumsInteractor> requestAlbumsInteractorProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider,
      Provider<FindAlbumInteractor> findAlbumInteractorProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider is
    // stored and fails when get() calls it.
    assert module != null;
    this.module = module;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert requestAlbumsInteractorProvider != null;
    this.requestAlbumsInteractorProvider = requestAlbumsInteractorProvider;
    assert getAlbumInteractorProvider != null;
    this.getAlbumInteractorProvider = getAlbumInteractorProvider;
    assert findAlbumInteractorProvider != null;
    this.findAlbumInteractorProvider = findAlbumInteractorProvider;
  }

  @Override
  public IAlbumActivityPresenter get() {
    // Evaluated left to right, the bus is fetched first and the find-album interactor last. An
    // exception from any provider aborts before the module is called, and a null presenter throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAlbumsPresenter(
            busProvider.get(),
            userManagerProvider.get(),
            trackerManagerProvider.get(),
            requestAlbumsInteractorProvider.get(),
            getAlbumInteractorProvider.get(),
            findAlbumInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAlbumActivityPresenter> create(
      PresentersModule module,
      Provider<Bus> busProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RequestAlbumsInteractor> requestAlbumsInteractorProvider,
      Provider<GetAlbumInteractor> getAlbumInteractorProvider,
      Provider<FindAlbumInteractor> findAlbumInteractorProvider) {
    // create() only wraps the constructor, so callers hold a Factory of IAlbumActivityPresenter
    // rather than this class.
    return new PresentersModule_ProvideAlbumsPresenterFactory(
        module,
        busProvider,
        userManagerProvider,
        trackerManagerProvider,
        requestAlbumsInteractorProvider,
        getAlbumInteractorProvider,
        findAlbumInteractorProvider);
  }
}
