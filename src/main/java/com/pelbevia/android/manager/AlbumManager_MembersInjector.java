/*
 * Fills the four @Inject fields of an AlbumManager from providers held since construction.
 * injectMembers reads each provider once per call, in the order context, content manager, metadata
 * store, repository. It throws NullPointerException for a null instance. The static inject methods
 * each set one field from a provider.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.album.metadata.AlbumMetadataStore;
import com.pelbevia.android.manager.interfaces.IContentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumManager_MembersInjector implements MembersInjector<AlbumManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IContentManager> contentManagerProvider;

  private final Provider<AlbumMetadataStore> albumMetadataStoreProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  public AlbumManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<AlbumMetadataStore> albumMetadataStoreProvider,
      Provider<AlbumRepository> albumRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later on get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert albumMetadataStoreProvider != null;
    this.albumMetadataStoreProvider = albumMetadataStoreProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<AlbumManager> create(
      Provider<Context> contextProvider,
      Provider<IContentManager> contentManagerProvider,
      Provider<AlbumMetadataStore> albumMetadataStoreProvider,
      Provider<AlbumRepository> albumRepositoryProvider) {
    return new AlbumManager_MembersInjector(
        contextProvider,
        contentManagerProvider,
        albumMetadataStoreProvider,
        albumRepositoryProvider);
  }

  @Override
  public void injectMembers(AlbumManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are plain assignments, so calling injectMembers again replaces all four fields with
    // fresh provider results.
    instance.context = contextProvider.get();
    instance.contentManager = contentManagerProvider.get();
    instance.albumMetadataStore = albumMetadataStoreProvider.get();
    instance.albumRepository = albumRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do not check the instance for null, so a null
   * instance throws at the field write.
   */
  public static void injectContext(AlbumManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectContentManager(
      AlbumManager instance, Provider<IContentManager> contentManagerProvider) {
    instance.contentManager = contentManagerProvider.get();
  }

  public static void injectAlbumMetadataStore(
      AlbumManager instance, Provider<AlbumMetadataStore> albumMetadataStoreProvider) {
    instance.albumMetadataStore = albumMetadataStoreProvider.get();
  }

  public static void injectAlbumRepository(
      AlbumManager instance, Provider<AlbumRepository> albumRepositoryProvider) {
    instance.albumRepository = albumRepositoryProvider.get();
  }
}
