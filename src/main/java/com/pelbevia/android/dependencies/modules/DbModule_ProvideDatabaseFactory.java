/*
 * Wraps DbModule.provideDatabase. get() takes a DaoSession from its provider and returns the
 * greenDAO Database that session was opened on, throwing NullPointerException if the module yields
 * null. proxyProvideDatabase calls the module directly with a given session and skips the check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.model.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.greendao.database.Database;

public final class DbModule_ProvideDatabaseFactory implements Factory<Database> {
  private final DbModule module;
  /**
   * The returned Database is tied to whatever session this provider hands out on each get().
   */
  private final Provider<DaoSession> daoSessionProvider;

  public DbModule_ProvideDatabaseFactory(DbModule module, Provider<DaoSession> daoSessionProvider) {
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public Database get() {
    return Preconditions.checkNotNull(
        module.provideDatabase(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Database> create(DbModule module, Provider<DaoSession> daoSessionProvider) {
    return new DbModule_ProvideDatabaseFactory(module, daoSessionProvider);
  }

  public static Database proxyProvideDatabase(DbModule instance, DaoSession daoSession) {
    return instance.provideDatabase(daoSession);
  }
}
