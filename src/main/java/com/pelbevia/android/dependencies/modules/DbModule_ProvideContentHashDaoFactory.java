/*
 * Wraps DbModule.provideContentHashDao. get() takes a DaoSession from its provider, asks the
 * module for that session's ContentHashDao and throws NullPointerException on a null result.
 * create builds the factory, and proxyProvideContentHashDao calls the module with a given session
 * and performs no null check.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.model.ContentHashDao;
import com.pelbevia.android.model.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideContentHashDaoFactory implements Factory<ContentHashDao> {
  private final DbModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DbModule_ProvideContentHashDaoFactory(DbModule module, Provider<DaoSession> daoSessionProvider) {
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ContentHashDao get() {
    // The session is fetched first, so any failure while building it surfaces here before the
    // module runs.
    return Preconditions.checkNotNull(
        module.provideContentHashDao(daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentHashDao> create(DbModule module, Provider<DaoSession> daoSessionProvider) {
    return new DbModule_ProvideContentHashDaoFactory(module, daoSessionProvider);
  }

  public static ContentHashDao proxyProvideContentHashDao(DbModule instance, DaoSession daoSession) {
    return instance.provideContentHashDao(daoSession);
  }
}
