/*
 * Dagger factory for AlbumRepository: it stores six providers and, on each get(), wraps every one
 * in DoubleCheck.lazy before calling the constructor. No dependency is created while the factory
 * or the repository is being constructed. Each one is resolved the first time the new repository
 * reads its wrapper, and later reads from that wrapper return the same object. The dependencies
 * are the metadata store, the local and remote album sources, the user and content managers, and
 * ContentRepository, which DBManager_Factory also receives lazily.
 */
package com.pelbevia.android.data.album;

import com.pelbevia.android.data.album.metadata.AlbumMetadataStore;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumRepository_Factory implements Factory<AlbumRepository> {
  private final Provider<AlbumMetadataStore> albumMetadataStoreProvider;

  private final Provider<AlbumLocalDataSource> albumLocalDataSourceProvider;

  private final Provider<AlbumRemoteDataSource> albumRemoteDataSourceProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<IContentManager> contentManagerProvider;

  public AlbumRepository_Factory(
      Provider<AlbumMetadataStore> albumMetadataStoreProvider,
      Provider<AlbumLocalDataSource> albumLocalDataSourceProvider,
      Provider<AlbumRemoteDataSource> albumRemoteDataSourceProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IContentManager> contentManagerProvider) {
    // These asserts catch a missing provider only when assertions are enabled; with them off, a
    // null provider is kept and reaches DoubleCheck.lazy in get().
    assert albumMetadataStoreProvider != null;
    this.albumMetadataStoreProvider = albumMetadataStoreProvider;
    assert albumLocalDataSourceProvider != null;
    this.albumLocalDataSourceProvider = albumLocalDataSourceProvider;
    assert albumRemoteDataSourceProvider != null;
    this.albumRemoteDataSourceProvider = albumRemoteDataSourceProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
  }

  @Override
  public AlbumRepository get() {
    // Arguments follow the constructor's parameter order. Every get() creates a fresh repository
    // with fresh lazy wrappers, so two repositories built here share no cached dependency unless
    // the providers themselves return shared objects.
    return new AlbumRepository(
        DoubleCheck.lazy(albumMetadataStoreProvider),
        DoubleCheck.lazy(albumLocalDataSourceProvider),
        DoubleCheck.lazy(albumRemoteDataSourceProvider),
        DoubleCheck.lazy(userManagerProvider),
        DoubleCheck.lazy(contentRepositoryProvider),
        DoubleCheck.lazy(contentManagerProvider));
  }

  /**
   * Only forwards the six providers to the constructor; nothing is resolved until get() is called
   * and the resulting wrappers are read.
   */
  public static Factory<AlbumRepository> create(
      Provider<AlbumMetadataStore> albumMetadataStoreProvider,
      Provider<AlbumLocalDataSource> albumLocalDataSourceProvider,
      Provider<AlbumRemoteDataSource> albumRemoteDataSourceProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<IContentManager> contentManagerProvider) {
    return new AlbumRepository_Factory(
        albumMetadataStoreProvider,
        albumLocalDataSourceProvider,
        albumRemoteDataSourceProvider,
        userManagerProvider,
        contentRepositoryProvider,
        contentManagerProvider);
  }
}
