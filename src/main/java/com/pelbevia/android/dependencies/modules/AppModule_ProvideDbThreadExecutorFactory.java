/*
 * Supplies the database Scheduler by calling AppModule.provideDbThreadExecutor on each get(), with
 * no caching.
 */
package com.pelbevia.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvideDbThreadExecutorFactory implements Factory<Scheduler> {
    private final AppModule module;

    public AppModule_ProvideDbThreadExecutorFactory(AppModule appModule) {
        assert appModule != null;
        this.module = appModule;
    }

    @Override
    public Scheduler get() {
        // The module method creates a new pool on every call, so two get() calls here produce two
        // separate single-thread schedulers.
        return Preconditions.checkNotNull(this.module.provideDbThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create(AppModule appModule) {
        return new AppModule_ProvideDbThreadExecutorFactory(appModule);
    }
}
