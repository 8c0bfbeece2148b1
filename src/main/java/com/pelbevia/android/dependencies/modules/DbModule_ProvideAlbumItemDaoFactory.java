/*
 * Wraps DbModule.provideAlbumItemDao. get() fetches the DaoSession from its provider and returns
 * that session's AlbumItemDao, throwing NullPointerException if the module yields null.
 * proxyProvideAlbumItemDao calls the module method directly with a supplied session and skips that
 * check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.model.AlbumItemDao;
import com.pelbevia.android.model.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideAlbumItemDaoFactory implements Factory<AlbumItemDao> {
  private final DbModule module;
  /**
   * Called on each get(). The DAO is bound to whichever DaoSession this provider returns, so a
   * scoped session keeps every AlbumItemDao on one database.
   */
  private final Provider<DaoSession> daoSessionProvider;

  public DbModule_ProvideAlbumItemDaoFactory(DbModule module, Provider<DaoSession> daoSessionProvider) {
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public AlbumItemDao get() {
    return Preconditions.checkNotNull(
        module.provideAlbumItemDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlbumItemDao> create(DbModule module, Provider<DaoSession> daoSessionProvider) {
    return new DbModule_ProvideAlbumItemDaoFactory(module, daoSessionProvider);
  }

  public static AlbumItemDao proxyProvideAlbumItemDao(DbModule instance, DaoSession daoSession) {
    return instance.provideAlbumItemDao(daoSession);
  }
}
