/*
 * Binds the auth data-source interfaces to concrete classes. Each method returns the injected
 * implementation as the interface type, and @Singleton keeps one bound instance per component.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.auth.AuthLocalDataSource;
import com.pelbevia.android.data.auth.AuthRemoteDataSource;
import com.pelbevia.android.data.auth.local.AuthSharedPreferencesDataSource;
import com.pelbevia.android.data.auth.remote.AuthServerDataSource;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AuthModule {

    @Provides
    @Singleton
    AuthLocalDataSource provideAuthLocalDataSource(AuthSharedPreferencesDataSource dataSource) {
        // Returned unchanged, so the parameter type alone picks the implementation.
        return dataSource;
    }

    @Provides
    @Singleton
    AuthRemoteDataSource provideAuthRemoteDataSource(AuthServerDataSource dataSource) {
        return dataSource;
    }
}
