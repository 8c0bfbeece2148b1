package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.PelbeviaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for PelbeviaApplication; get() performs the module's Context cast, so a wrong Context type
 * fails at this call.
 */
public final class AppModule_ProvidePelbeviaApplicationFactory implements Factory<PelbeviaApplication> {
    private final AppModule module;

    public AppModule_ProvidePelbeviaApplicationFactory(AppModule appModule) {
        assert appModule != null;
        this.module = appModule;
    }

    @Override
    public PelbeviaApplication get() {
        // Null is rejected here; a Context of the wrong type has already thrown a
        // ClassCastException inside the module.
        return Preconditions.checkNotNull(this.module.providePelbeviaApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PelbeviaApplication> create(AppModule appModule) {
        return new AppModule_ProvidePelbeviaApplicationFactory(appModule);
    }
}
