/*
 * Supplies IAppPresenter through AppModule.provideAppPresenter. This class does no caching of its
 * own.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.presenters.interfaces.IAppPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppPresenterFactory implements Factory<IAppPresenter> {
    private final AppModule module;

    public AppModule_ProvideAppPresenterFactory(AppModule appModule) {
        assert appModule != null;
        this.module = appModule;
    }

    @Override
    public IAppPresenter get() {
        // Each call builds a new AppPresenter through the module. A null result throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideAppPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IAppPresenter> create(AppModule appModule) {
        return new AppModule_ProvideAppPresenterFactory(appModule);
    }
}
