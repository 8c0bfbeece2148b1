/*
 * Dagger factory for DBManager that hands over every dependency (Context, SQLiteDatabase,
 * AlbumRepository and ContentRepository) as a lazy wrapper rather than a resolved object. Nothing
 * is fetched from the providers while the factory or a new DBManager is being constructed. Each
 * dependency is first obtained when that DBManager calls get() on its wrapper, and the same
 * instance then reuses it.
 */
package com.pelbevia.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBManager_Factory implements Factory<DBManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SQLiteDatabase> sqlDatabaseProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public DBManager_Factory(
      Provider<Context> contextProvider,
      Provider<SQLiteDatabase> sqlDatabaseProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as it is.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sqlDatabaseProvider != null;
    this.sqlDatabaseProvider = sqlDatabaseProvider;
    assert albumRepositoryProvider != null;
    this.albumRepositoryProvider = albumRepositoryProvider;
    assert contentRepositoryProvider != null;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public DBManager get() {
    // Each get() builds a new DBManager with its own lazy wrappers. Two managers therefore share
    // no cached dependency unless the underlying providers return shared objects.
    return new DBManager(
        DoubleCheck.lazy(contextProvider),
        DoubleCheck.lazy(sqlDatabaseProvider),
        DoubleCheck.lazy(albumRepositoryProvider),
        DoubleCheck.lazy(contentRepositoryProvider));
  }

  public static Factory<DBManager> create(
      Provider<Context> contextProvider,
      Provider<SQLiteDatabase> sqlDatabaseProvider,
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new DBManager_Factory(
        contextProvider, sqlDatabaseProvider, albumRepositoryProvider, contentRepositoryProvider);
  }
}
