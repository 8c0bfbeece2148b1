/*
 * Fills the six injected fields of an AlbumCreatorPresenter from providers. The bus and the three
 * managers are wrapped with DoubleCheck.lazy, so each is fetched on its first get() and then
 * reused. The two interactors are instead taken from their providers at injection time.
 * injectMembers checks the instance for null and then sets all six fields. Each static inject
 * helper sets one field the same way, without the null check.
 */
package com.pelbevia.android.presenters;

import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumCreatorPresenter_MembersInjector implements MembersInjector<AlbumCreatorPresenter> {
  /**
   * Providers are held rather than values so that the lazy fields can defer creation until the
   * presenter first uses them.
   */
  private final Provider<Bus> busProvider;

  private final Provider<IAlbumManager> albumManagerProvider;

  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<CreateAlbumInteractor> createAlbumInteractorProvider;

  private final Provider<EditAlbumInteractor> editAlbumInteractorProvider;

  public AlbumCreatorPresenter_MembersInjector(Provider<Bus> busProvider, Provider<IAlbumManager> albumManagerProvider, Provider<IContentManager> contentManagerProvider, Provider<TrackerManager> trackerManagerProvider, Provider<CreateAlbumInteractor> createAlbumInteractorProvider, Provider<EditAlbumInteractor> editAlbumInteractorProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and throws only when it is first used.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert albumManagerProvider != null;
    this.albumManagerProvider = albumManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert createAlbumInteractorProvider != null;
    this.createAlbumInteractorProvider = createAlbumInteractorProvider;
    assert editAlbumInteractorProvider != null;
    this.editAlbumInteractorProvider = editAlbumInteractorProvider;
  }

  public static MembersInjector<AlbumCreatorPresenter> create(Provider<Bus> busProvider, Provider<IAlbumManager> albumManagerProvider, Provider<IContentManager> contentManagerProvider, Provider<TrackerManager> trackerManagerProvider, Provider<CreateAlbumInteractor> createAlbumInteractorProvider, Provider<EditAlbumInteractor> editAlbumInteractorProvider) {  
      return new AlbumCreatorPresenter_MembersInjector(busProvider, albumManagerProvider, contentManagerProvider, trackerManagerProvider, createAlbumInteractorProvider, editAlbumInteractorProvider);
  }

  @Override
  public void injectMembers(AlbumCreatorPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These four fields are lazy wrappers, so no Bus or manager object is requested here. Building
    // the presenter therefore does not force those dependencies to exist yet.
    instance.bus = DoubleCheck.lazy(busProvider);
    instance.albumManager = DoubleCheck.lazy(albumManagerProvider);
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    // The interactors are fetched eagerly, and each injection calls get() once. Each presenter
    // therefore holds whatever instance the provider hands out at that moment.
    instance.createAlbumInteractor = createAlbumInteractorProvider.get();
    instance.editAlbumInteractor = editAlbumInteractorProvider.get();
  }

  /**
   * Each static helper sets one field, for callers that inject fields individually. None of them
   * checks the instance for null.
   */
  public static void injectMBus(AlbumCreatorPresenter instance, Provider<Bus> busProvider) {
    instance.bus = DoubleCheck.lazy(busProvider);
  }

  public static void injectMAlbumManager(AlbumCreatorPresenter instance, Provider<IAlbumManager> albumManagerProvider) {
    instance.albumManager = DoubleCheck.lazy(albumManagerProvider);
  }

  public static void injectMContentManager(AlbumCreatorPresenter instance, Provider<IContentManager> contentManagerProvider) {
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }

  public static void injectMTrackerManager(AlbumCreatorPresenter instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }

  /**
   * Unlike the lazy setters above, this helper calls get() immediately.
   */
  public static void injectCreateAlbumInteractor(AlbumCreatorPresenter instance, Provider<CreateAlbumInteractor> createAlbumInteractorProvider) {
    instance.createAlbumInteractor = createAlbumInteractorProvider.get();
  }

  public static void injectEditAlbumInteractor(AlbumCreatorPresenter instance, Provider<EditAlbumInteractor> editAlbumInteractorProvider) {
    instance.editAlbumInteractor = editAlbumInteractorProvider.get();
  }
}
