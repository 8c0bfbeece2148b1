/*
 * Wraps DbModule.provideDaoSession. get() pulls an SQLiteDatabase from its provider, lets the
 * module build a DaoMaster over it and open a new session, and throws NullPointerException on a
 * null result. proxyProvideDaoSession runs the same module method with a supplied database and no
 * check.
 */
package com.pelbevia.android.dependencies.modules;

import android.database.sqlite.SQLiteDatabase;

import com.pelbevia.android.model.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final DbModule module;
  private final Provider<SQLiteDatabase> dbProvider;

  public DbModule_ProvideDaoSessionFactory(DbModule module, Provider<SQLiteDatabase> dbProvider) {
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public DaoSession get() {
    // Each call opens a new session; having one shared session depends on the component's scoping.
    return Preconditions.checkNotNull(
        module.provideDaoSession(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(DbModule module, Provider<SQLiteDatabase> dbProvider) {
    return new DbModule_ProvideDaoSessionFactory(module, dbProvider);
  }

  public static DaoSession proxyProvideDaoSession(DbModule instance, SQLiteDatabase db) {
    return instance.provideDaoSession(db);
  }
}
