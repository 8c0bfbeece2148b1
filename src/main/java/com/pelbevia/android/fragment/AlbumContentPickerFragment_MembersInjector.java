/*
 * Fills the injected fields of an AlbumContentPickerFragment from eight Providers. These cover the
 * fields declared in AlbumCreatorFragment as well as the fragment's own repositories and
 * presenter. create() and the constructor only store the providers; nothing is resolved until
 * injectMembers runs. Seven fields receive DoubleCheck.lazy wrappers, while createAlbumInteractor
 * is fetched directly from its provider during injection.
 */
package com.pelbevia.android.fragment;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumContentPickerFragment_MembersInjector implements MembersInjector<AlbumContentPickerFragment> {
  /**
   * One provider is kept per injected field, in the same order as the constructor parameters.
   */
  private final Provider<Bus> busProvider;

  private final Provider<IAlbumManager> albumManagerProvider;

  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<CreateAlbumInteractor> createAlbumInteractorProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<IAlbumCreatorPresenter> mPresenterProvider;

  /**
   * The asserts check only when Java assertions are enabled; otherwise a null provider is stored
   * as it is.
   */
  public AlbumContentPickerFragment_MembersInjector(Provider<Bus> busProvider, Provider<IAlbumManager> albumManagerProvider, Provider<IContentManager> contentManagerProvider, Provider<TrackerManager> trackerManagerProvider, Provider<CreateAlbumInteractor> createAlbumInteractorProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<AlbumRepository> albumRepositoryProvider, Provider<IAlbumCreatorPresenter> mPresenterProvider) {  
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
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<AlbumContentPickerFragment> create(Provider<Bus> busProvider, Provider<IAlbumManager> albumManagerProvider, Provider<IContentManager> contentManagerProvider, Provider<TrackerManager> trackerManagerProvider, Provider<CreateAlbumInteractor> createAlbumInteractorProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<AlbumRepository> albumRepositoryProvider, Provider<IAlbumCreatorPresenter> mPresenterProvider) {  
      return new AlbumContentPickerFragment_MembersInjector(busProvider, albumManagerProvider, contentManagerProvider, trackerManagerProvider, createAlbumInteractorProvider, contentRepositoryProvider, albumRepositoryProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AlbumContentPickerFragment instance) {
    // Fails at once with a clear message instead of later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are written here too, so this injector alone fills the whole instance.
    // Direct field access works because the classes share a package.
    instance.bus = DoubleCheck.lazy(busProvider);
    instance.albumManager = DoubleCheck.lazy(albumManagerProvider);
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    // Unlike the other fields, this calls the provider now, so each injection takes whatever
    // instance the provider returns at that moment.
    instance.createAlbumInteractor = createAlbumInteractorProvider.get();
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
    // mPresenterProvider feeds the albumCreatorPresenter field.
    instance.albumCreatorPresenter = DoubleCheck.lazy(mPresenterProvider);
  }

  /**
   * Each static helper replaces one field with a fresh lazy wrapper and leaves every other field
   * as it is.
   */
  public static void injectContentRepository(AlbumContentPickerFragment instance, Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static void injectAlbumRepository(AlbumContentPickerFragment instance, Provider<AlbumRepository> albumRepositoryProvider) {
    instance.albumRepository = DoubleCheck.lazy(albumRepositoryProvider);
  }

  public static void injectMPresenter(AlbumContentPickerFragment instance, Provider<IAlbumCreatorPresenter> mPresenterProvider) {
    instance.albumCreatorPresenter = DoubleCheck.lazy(mPresenterProvider);
  }

}
