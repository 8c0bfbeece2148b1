/*
 * Supplies a TimelineItemDao for dependency injection: get() takes a DaoSession from the held
 * provider, passes it to DbModule.provideTimelineItemDao and returns the result only if it is not
 * null. Nothing is cached here, so every get() asks the provider and the module again.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.model.DaoSession;
import com.pelbevia.android.model.TimelineItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideTimelineItemDaoFactory implements Factory<TimelineItemDao> {
  private final DbModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public DbModule_ProvideTimelineItemDaoFactory(
      DbModule module, Provider<DaoSession> daoSessionProvider) {
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TimelineItemDao get() {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message instead of returning.
    return Preconditions.checkNotNull(
        module.provideTimelineItemDao(daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimelineItemDao> create(
      DbModule module, Provider<DaoSession> daoSessionProvider) {
    return new DbModule_ProvideTimelineItemDaoFactory(module, daoSessionProvider);
  }

  /** Proxies {@link DbModule#provideTimelineItemDao(DaoSession)}. */
  public static TimelineItemDao proxyProvideTimelineItemDao(
      DbModule instance, DaoSession daoSession) {
    return instance.provideTimelineItemDao(daoSession);
  }
}
