/*
 * Dagger members injector for MultiselectTimelinePresenter: it holds one Provider per injected
 * field and, in injectMembers, wraps each in DoubleCheck.lazy and assigns the resulting Lazy to
 * the matching field of a given presenter. The create factory and the constructor take the eleven
 * providers in one fixed order and store them for every later injection. Each static inject method
 * sets a single field in the same way.
 */
package com.pelbevia.android.presenters;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.manager.interfaces.IEditContentManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.network.IContentDownloader;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Keeps no state besides the providers, so one injector can fill any number of presenters.
 */
public final class MultiselectTimelinePresenter_MembersInjector implements
    MembersInjector<MultiselectTimelinePresenter> {
  /**
   * Providers are stored, not called, here; no dependency is built until a presenter's Lazy is
   * first read.
   */
  private final Provider<Bus> busProvider;

  private final Provider<IAlbumManager> albumManagerProvider;

  private final Provider<IDeleteContentManager> deleteContentManagerProvider;

  private final Provider<IContentDetailsManager> contentDetailsManagerProvider;

  private final Provider<IContentDownloader> contentDownloaderProvider;

  private final Provider<IEditContentManager> editContentManagerProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<ITagsManager> tagsManagerProvider;

  private final Provider<ISearchManager> searchManagerProvider;

  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; without them a null
   * is stored as given.
   */
  public MultiselectTimelinePresenter_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IAlbumManager> albumManagerProvider,
      Provider<IDeleteContentManager> deleteContentManagerProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<IContentDownloader> contentDownloaderProvider,
      Provider<IEditContentManager> editContentManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ITagsManager> tagsManagerProvider,
      Provider<ISearchManager> searchManagerProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert albumManagerProvider != null;
    this.albumManagerProvider = albumManagerProvider;
    assert deleteContentManagerProvider != null;
    this.deleteContentManagerProvider = deleteContentManagerProvider;
    assert contentDetailsManagerProvider != null;
    this.contentDetailsManagerProvider = contentDetailsManagerProvider;
    assert contentDownloaderProvider != null;
    this.contentDownloaderProvider = contentDownloaderProvider;
    assert editContentManagerProvider != null;
    this.editContentManagerProvider = editContentManagerProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert tagsManagerProvider != null;
    this.tagsManagerProvider = tagsManagerProvider;
    assert searchManagerProvider != null;
    this.searchManagerProvider = searchManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor and returns the result
   * as the MembersInjector interface.
   */
  public static MembersInjector<MultiselectTimelinePresenter> create(
      Provider<Bus> busProvider,
      Provider<IAlbumManager> albumManagerProvider,
      Provider<IDeleteContentManager> deleteContentManagerProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<IContentDownloader> contentDownloaderProvider,
      Provider<IEditContentManager> editContentManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ITagsManager> tagsManagerProvider,
      Provider<ISearchManager> searchManagerProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    return new MultiselectTimelinePresenter_MembersInjector(
        busProvider,
        albumManagerProvider,
        deleteContentManagerProvider,
        contentDetailsManagerProvider,
        contentDownloaderProvider,
        editContentManagerProvider,
        contentRepositoryProvider,
        tagsManagerProvider,
        searchManagerProvider,
        contentManagerProvider,
        userPreferencesManagerProvider);
  }

  /**
   * Throws NullPointerException for a null presenter before touching any field. Each call builds
   * new Lazy wrappers, so caching is per presenter field: two get() calls on one field return the
   * same object, while another presenter's wrapper asks its provider afresh, which may or may not
   * return that object.
   */
  @Override
  public void injectMembers(MultiselectTimelinePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = DoubleCheck.lazy(busProvider);
    instance.albumManager = DoubleCheck.lazy(albumManagerProvider);
    instance.deleteContentManager = DoubleCheck.lazy(deleteContentManagerProvider);
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
    instance.contentDownloader = DoubleCheck.lazy(contentDownloaderProvider);
    instance.editContentManager = DoubleCheck.lazy(editContentManagerProvider);
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
    instance.tagsManager = DoubleCheck.lazy(tagsManagerProvider);
    instance.searchManager = DoubleCheck.lazy(searchManagerProvider);
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  /**
   * Sets only the bus field, the same way injectMembers does, and leaves the other fields
   * untouched.
   */
  public static void injectMBus(
      MultiselectTimelinePresenter instance, Provider<Bus> busProvider) {
    instance.bus = DoubleCheck.lazy(busProvider);
  }

  public static void injectMAlbumManager(
      MultiselectTimelinePresenter instance, Provider<IAlbumManager> albumManagerProvider) {
    instance.albumManager = DoubleCheck.lazy(albumManagerProvider);
  }

  public static void injectMDeleteContentManager(
      MultiselectTimelinePresenter instance,
      Provider<IDeleteContentManager> deleteContentManagerProvider) {
    instance.deleteContentManager = DoubleCheck.lazy(deleteContentManagerProvider);
  }

  public static void injectMContentDetailsManager(
      MultiselectTimelinePresenter instance,
      Provider<IContentDetailsManager> contentDetailsManagerProvider) {
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
  }

  /**
   * Sets the contentDownloader field from its provider.
   */
  public static void injectMDownloader(
      MultiselectTimelinePresenter instance, Provider<IContentDownloader> contentDownloaderProvider) {
    instance.contentDownloader = DoubleCheck.lazy(contentDownloaderProvider);
  }

  public static void injectMEditContentManager(
      MultiselectTimelinePresenter instance,
      Provider<IEditContentManager> editContentManagerProvider) {
    instance.editContentManager = DoubleCheck.lazy(editContentManagerProvider);
  }

  public static void injectMContentRepository(
      MultiselectTimelinePresenter instance,
      Provider<ContentRepository> contentRepositoryProvider) {
    instance.contentRepository = DoubleCheck.lazy(contentRepositoryProvider);
  }

  public static void injectMTagsManager(
      MultiselectTimelinePresenter instance, Provider<ITagsManager> tagsManagerProvider) {
    instance.tagsManager = DoubleCheck.lazy(tagsManagerProvider);
  }

  public static void injectMSearchManager(
      MultiselectTimelinePresenter instance, Provider<ISearchManager> searchManagerProvider) {
    instance.searchManager = DoubleCheck.lazy(searchManagerProvider);
  }

  public static void injectMContentManager(
      MultiselectTimelinePresenter instance, Provider<IContentManager> contentManagerProvider) {
    instance.contentManager = DoubleCheck.lazy(contentManagerProvider);
  }

  /**
   * Like every single-field setter here, it replaces any Lazy already in that field with a new
   * one.
   */
  public static void injectMUserPreferencesManager(
      MultiselectTimelinePresenter instance,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }
}
