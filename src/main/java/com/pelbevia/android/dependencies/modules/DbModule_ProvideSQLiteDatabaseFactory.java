/*
 * Wraps DbModule.provideSQLiteDatabase. get() obtains a Context from its provider and has the
 * module open the database through DBHelper, throwing NullPointerException if the result is null.
 * proxyProvideSQLiteDatabase calls the module directly with a given Context and omits that check.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideSQLiteDatabaseFactory implements Factory<SQLiteDatabase> {
  private final DbModule module;
  private final Provider<Context> contextProvider;

  public DbModule_ProvideSQLiteDatabaseFactory(DbModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteDatabase get() {
    // Each call creates a new DBHelper and opens the database again; reuse depends on the
    // component's @Singleton scoping.
    return Preconditions.checkNotNull(
        module.provideSQLiteDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteDatabase> create(DbModule module, Provider<Context> contextProvider) {
    return new DbModule_ProvideSQLiteDatabaseFactory(module, contextProvider);
  }

  public static SQLiteDatabase proxyProvideSQLiteDatabase(DbModule instance, Context context) {
    return instance.provideSQLiteDatabase(context);
  }
}
