/*
 * Supplies PostExecutionThread by taking a UiThread from its provider and passing it through
 * AppModule, which returns it unchanged. No result is kept between calls, so each get() repeats
 * the lookup.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.UiThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
    private final AppModule module;
    private final Provider<UiThread> provider;

    public AppModule_ProvidePostExecutionThreadFactory(AppModule appModule, Provider<UiThread> uiThreadProvider) {
        assert appModule != null;
        this.module = appModule;
        assert uiThreadProvider != null;
        this.provider = uiThreadProvider;
    }

    @Override
    public PostExecutionThread get() {
        // The UiThread provider is asked first, then the module method. If the module returns
        // null, a NullPointerException with this message is thrown.
        return Preconditions.checkNotNull(this.module.providePostExecutionThread(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PostExecutionThread> create(AppModule appModule, Provider<UiThread> uiThreadProvider) {
        // Only stores the module and provider; neither one is called until get() runs.
        return new AppModule_ProvidePostExecutionThreadFactory(appModule, uiThreadProvider);
    }
}
