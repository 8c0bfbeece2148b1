/*
 * Backs the Authenticator binding by passing the PelbeviaAuthenticator from its provider through
 * ApiModule. Nothing is stored between calls, so each get() repeats the provider lookup.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.network.PelbeviaAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

/**
 * Factory for okhttp's Authenticator, resolving it through PelbeviaAuthenticator.
 */
public final class ApiModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
    private final ApiModule module;
    private final Provider<PelbeviaAuthenticator> provider;

    public ApiModule_ProvideAuthenticatorFactory(ApiModule apiModule, Provider<PelbeviaAuthenticator> pelbeviaAuthenticatorProvider) {
        assert apiModule != null;
        this.module = apiModule;
        assert pelbeviaAuthenticatorProvider != null;
        this.provider = pelbeviaAuthenticatorProvider;
    }

    @Override
    public Authenticator get() {
        // If the module method returns null, checkNotNull throws a NullPointerException with this
        // message instead of handing null to okhttp.
        return Preconditions.checkNotNull(this.module.provideAuthenticator(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the module and provider in a new factory. It makes no call to
     * either one until get() runs.
     */
    public static Factory<Authenticator> create(ApiModule apiModule, Provider<PelbeviaAuthenticator> pelbeviaAuthenticatorProvider) {
        return new ApiModule_ProvideAuthenticatorFactory(apiModule, pelbeviaAuthenticatorProvider);
    }
}
