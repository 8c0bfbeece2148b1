/*
 * Supplies BooleanCache through AppModule.provideBooleanCache, with no caching in this class.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.manager.BooleanCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBooleanCacheFactory implements Factory<BooleanCache> {
    private final AppModule module;

    public AppModule_ProvideBooleanCacheFactory(AppModule appModule) {
        assert appModule != null;
        this.module = appModule;
    }

    @Override
    public BooleanCache get() {
        // Because the module method uses new, each call here yields a distinct BooleanCache. A
        // null result is rejected by checkNotNull.
        return Preconditions.checkNotNull(this.module.provideBooleanCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BooleanCache> create(AppModule appModule) {
        return new AppModule_ProvideBooleanCacheFactory(appModule);
    }
}
