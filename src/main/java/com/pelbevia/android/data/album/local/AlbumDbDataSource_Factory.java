/*
 * Builds an AlbumDbDataSource by pulling an AlbumItemDao and an IUserPreferencesManager from the
 * two stored providers each time get is called. The static create method does the same wiring as
 * the constructor. Whether the dao or preferences manager are shared between data sources depends
 * on what the providers return.
 */
package com.pelbevia.android.data.album.local;

import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.AlbumItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumDbDataSource_Factory implements Factory<AlbumDbDataSource> {

  private final Provider<AlbumItemDao> albumItemDaoProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  public AlbumDbDataSource_Factory(Provider<AlbumItemDao> albumItemDaoProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider
    // goes unnoticed until get calls it and throws.
    assert albumItemDaoProvider != null;
    this.albumItemDaoProvider = albumItemDaoProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public AlbumDbDataSource get() {
    return new AlbumDbDataSource(albumItemDaoProvider.get(), userPreferencesManagerProvider.get());
  }

  public static Factory<AlbumDbDataSource> create(Provider<AlbumItemDao> albumItemDaoProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    return new AlbumDbDataSource_Factory(albumItemDaoProvider, userPreferencesManagerProvider);
  }
}
