/*
 * Adapts AppModule.provideThreadExecutor into a Factory. Each get() first pulls a JobExecutor from
 * its provider and then hands it to the module, so the app receives whatever ThreadExecutor the
 * module returns for that JobExecutor.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.domain.executor.JobExecutor;
import com.pelbevia.android.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final AppModule module;
  private final Provider<JobExecutor> jobExecutorProvider;

  public AppModule_ProvideThreadExecutorFactory(AppModule module, Provider<JobExecutor> jobExecutorProvider) {
    assert module != null;
    this.module = module;
    assert jobExecutorProvider != null;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // The provider is called on every get(), so any scoping of the JobExecutor lives in that
    // provider, not here.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(jobExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadExecutor> create(AppModule module, Provider<JobExecutor> jobExecutorProvider) {
    return new AppModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }
}
