/*
 * Supplies IApiService by fetching a VolleySingleton from its provider and passing it to
 * ApiModule.provideApiService. Each get() repeats the whole lookup because the class keeps no
 * cached result.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.network.VolleySingleton;
import com.pelbevia.android.network.interfaces.IApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiServiceFactory implements Factory<IApiService> {
    private final ApiModule module;
    private final Provider<VolleySingleton> provider;

    public ApiModule_ProvideApiServiceFactory(ApiModule apiModule, Provider<VolleySingleton> volleySingletonProvider) {
        assert apiModule != null;
        this.module = apiModule;
        assert volleySingletonProvider != null;
        this.provider = volleySingletonProvider;
    }

    @Override
    public IApiService get() {
        // The provider is called first, then the module method. A null from the module raises a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideApiService(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IApiService> create(ApiModule apiModule, Provider<VolleySingleton> volleySingletonProvider) {
        return new ApiModule_ProvideApiServiceFactory(apiModule, volleySingletonProvider);
    }
}
