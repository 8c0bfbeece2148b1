/*
 * Fills the five injected fields of an AlbumCreatorFragment from Providers: the event bus, the
 * album and content managers, the tracker manager and the album creation interactor. Four fields
 * receive DoubleCheck.lazy wrappers, which are resolved on the first get() and then cached by that
 * wrapper. createAlbumInteractor is instead taken from its provider immediately during injection.
 * Each static inject method replaces one field in the same way and leaves the rest alone.
 */
package com.pelbevia.android.fragment;

import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AlbumCreatorFragment_MembersInjector implements MembersInjector<AlbumCreatorFragment> {
  /**
   * One provider is kept per injected field, in the same order as the constructor parameters.
   */
  private final Provider<Bus> busProvider;

  private final Provider<IAlbumManager> mAlbumManagerProvider;

  private final Provider<IContentManager> mContentManagerProvider;

  private final Provider<TrackerManager> mTrackerManagerProvider;

  private final Provider<CreateAlbumInteractor> createAlbumInteractorProvider;

  /**
   * The asserts check only when Java assertions are enabled; otherwise a null provider is stored
   * as it is.
   */
  public AlbumCreatorFragment_MembersInjector(Provider<Bus> busProvider, Provider<IAlbumManager> mAlbumManagerProvider, Provider<IContentManager> mContentManagerProvider, Provider<TrackerManager> mTrackerManagerProvider, Provider<CreateAlbumInteractor> createAlbumInteractorProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert mAlbumManagerProvider != null;
    this.mAlbumManagerProvider = mAlbumManagerProvider;
    assert mContentManagerProvider != null;
    this.mContentManagerProvider = mContentManagerProvider;
    assert mTrackerManagerProvider != null;
    this.mTrackerManagerProvider = mTrackerManagerProvider;
    assert createAlbumInteractorProvider != null;
    this.createAlbumInteractorProvider = createAlbumInteractorProvider;
  }

  public static MembersInjector<AlbumCreatorFragment> create(Provider<Bus> busProvider, Provider<IAlbumManager> mAlbumManagerProvider, Provider<IContentManager> mContentManagerProvider, Provider<TrackerManager> mTrackerManagerProvider, Provider<CreateAlbumInteractor> createAlbumInteractorProvider) {  
      return new AlbumCreatorFragment_MembersInjector(busProvider, mAlbumManagerProvider, mContentManagerProvider, mTrackerManagerProvider, createAlbumInteractorProvider);
  }

  @Override
  public void injectMembers(AlbumCreatorFragment instance) {
    // Fails at once with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The bus field is inherited rather than declared in AlbumCreatorFragment, yet it is set here
    // along with the others.
    instance.bus = DoubleCheck.lazy(busProvider);
    instance.albumManager = DoubleCheck.lazy(mAlbumManagerProvider);
    instance.contentManager = DoubleCheck.lazy(mContentManagerProvider);
    instance.trackerManager = DoubleCheck.lazy(mTrackerManagerProvider);
    // The provider is called during injection, so whether instances are shared depends on how the
    // provider is scoped.
    instance.createAlbumInteractor = createAlbumInteractorProvider.get();
  }

  public static void injectMAlbumManager(AlbumCreatorFragment instance, Provider<IAlbumManager> mAlbumManagerProvider) {
    instance.albumManager = DoubleCheck.lazy(mAlbumManagerProvider);
  }

  public static void injectMContentManager(AlbumCreatorFragment instance, Provider<IContentManager> mContentManagerProvider) {
    instance.contentManager = DoubleCheck.lazy(mContentManagerProvider);
  }

  public static void injectMTrackerManager(AlbumCreatorFragment instance, Provider<TrackerManager> mTrackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(mTrackerManagerProvider);
  }

  /**
   * Calls the provider straight away, matching how injectMembers handles this field, rather than
   * wrapping it lazily.
   */
  public static void injectCreateAlbumInteractor(AlbumCreatorFragment instance, Provider<CreateAlbumInteractor> createAlbumInteractorProvider) {
    instance.createAlbumInteractor = createAlbumInteractorProvider.get();
  }

}
