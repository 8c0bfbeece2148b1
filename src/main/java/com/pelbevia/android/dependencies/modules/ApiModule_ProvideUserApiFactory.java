/*
 * Builds IUserApi by drawing a Context and an IApiService from their providers and passing both to
 * ApiModule.provideUserApi. Without outside caching, each get() creates a new UserApi, because
 * that module method constructs one every time it is called.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.network.interfaces.IUserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideUserApiFactory implements Factory<IUserApi> {
    private final ApiModule module;
    private final Provider<Context> contextProvider;
    private final Provider<IApiService> serviceProvider;

    /**
     * The asserts guard all three arguments only when Java assertions are enabled. Otherwise the
     * nulls are kept and fail inside get().
     */
    public ApiModule_ProvideUserApiFactory(ApiModule apiModule, Provider<Context> contextProvider, Provider<IApiService> serviceProvider) {
        assert apiModule != null;
        this.module = apiModule;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public IUserApi get() {
        // Java evaluates the arguments left to right, so the Context provider is asked before the
        // service provider. A null module result becomes a NullPointerException with the given
        // message.
        return Preconditions.checkNotNull(
                this.module.provideUserApi(this.contextProvider.get(), this.serviceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<IUserApi> create(ApiModule apiModule, Provider<Context> contextProvider, Provider<IApiService> serviceProvider) {
        return new ApiModule_ProvideUserApiFactory(apiModule, contextProvider, serviceProvider);
    }
}
