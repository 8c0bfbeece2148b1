package com.pelbevia.android.fragment;

import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the injected fields of an AlbumPickerFragment from one Provider per dependency; every
 * Provider must be non-null when assertions are enabled.
 */
public final class AlbumPickerFragment_MembersInjector implements MembersInjector<AlbumPickerFragment> {
  private final Provider<Bus> bus;

  private final Provider<IAlbumManager> albumManager;

  private final Provider<IContentManager> contentManager;

  private final Provider<TrackerManager> trackerManager;

  private final Provider<CreateAlbumInteractor> createAlbumInteractor;

  private final Provider<RequestAlbumsInteractor> requestAlbumsInteractor;

  public AlbumPickerFragment_MembersInjector(
      Provider<Bus> bus,
      Provider<IAlbumManager> albumManager,
      Provider<IContentManager> contentManager,
      Provider<TrackerManager> trackerManager,
      Provider<CreateAlbumInteractor> createAlbumInteractor,
      Provider<RequestAlbumsInteractor> requestAlbumsInteractor) {
    assert bus != null;
    this.bus = bus;
    assert albumManager != null;
    this.albumManager = albumManager;
    assert contentManager != null;
    this.contentManager = contentManager;
    assert trackerManager != null;
    this.trackerManager = trackerManager;
    assert createAlbumInteractor != null;
    this.createAlbumInteractor = createAlbumInteractor;
    assert requestAlbumsInteractor != null;
    this.requestAlbumsInteractor = requestAlbumsInteractor;
  }

  public static MembersInjector<AlbumPickerFragment> create(
      Provider<Bus> bus,
      Provider<IAlbumManager> albumManager,
      Provider<IContentManager> contentManager,
      Provider<TrackerManager> trackerManager,
      Provider<CreateAlbumInteractor> createAlbumInteractor,
      Provider<RequestAlbumsInteractor> requestAlbumsInteractor) {
    return new AlbumPickerFragment_MembersInjector(
        bus, albumManager, contentManager, trackerManager, createAlbumInteractor, requestAlbumsInteractor);
  }

  @Override
  public void injectMembers(AlbumPickerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each DoubleCheck.lazy wrapper calls its Provider at most once, on first get(), so these
    // dependencies are not created during injection.
    instance.bus = DoubleCheck.lazy(bus);
    instance.albumManager = DoubleCheck.lazy(albumManager);
    instance.contentManager = DoubleCheck.lazy(contentManager);
    instance.trackerManager = DoubleCheck.lazy(trackerManager);
    // The two interactors are taken from their Providers right away, unlike the lazy fields, so
    // any failure in building them shows up here.
    instance.createAlbumInteractor = createAlbumInteractor.get();
    // busLazy gets its own lazy wrapper over the same bus Provider, so it may resolve separately
    // from the bus field.
    instance.bus = DoubleCheck.lazy(bus);
    instance.requestAlbumsInteractor = requestAlbumsInteractor.get();
  }

  /**
   * Sets only busLazy; the bus field is left as it was.
   */
  public static void injectMBus(AlbumPickerFragment instance, Provider<Bus> bus) {
    instance.bus = DoubleCheck.lazy(bus);
  }

  public static void injectRequestAlbumsInteractor(AlbumPickerFragment instance, Provider<RequestAlbumsInteractor> requestAlbumsInteractor) {
    instance.requestAlbumsInteractor = requestAlbumsInteractor.get();
  }
}
