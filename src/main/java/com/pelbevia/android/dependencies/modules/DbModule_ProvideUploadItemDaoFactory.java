/*
 * Supplies an UploadItemDao for injection by taking a DaoSession from the held provider and
 * handing it to DbModule.provideUploadItemDao. No result is cached, so get() repeats both calls
 * each time.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.model.DaoSession;
import com.pelbevia.android.model.UploadItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideUploadItemDaoFactory implements Factory<UploadItemDao> {
  private final DbModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public DbModule_ProvideUploadItemDaoFactory(
      DbModule module, Provider<DaoSession> daoSessionProvider) {
    // Java assertions are off unless the runtime enables them, so a null module or provider is
    // usually not caught here and only fails when get() uses it.
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public UploadItemDao get() {
    return Preconditions.checkNotNull(
        module.provideUploadItemDao(daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadItemDao> create(
      DbModule module, Provider<DaoSession> daoSessionProvider) {
    return new DbModule_ProvideUploadItemDaoFactory(module, daoSessionProvider);
  }

  /** Proxies {@link DbModule#provideUploadItemDao(DaoSession)}. */
  public static UploadItemDao proxyProvideUploadItemDao(DbModule instance, DaoSession daoSession) {
    return instance.provideUploadItemDao(daoSession);
  }
}
