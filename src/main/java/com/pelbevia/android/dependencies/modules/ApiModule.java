/*
 * Supplies the network-layer bindings. IApiService resolves to the VolleySingleton instance,
 * IUserApi is built on top of that service and the application Context, and okhttp's Authenticator
 * resolves to PelbeviaAuthenticator. All three are @Singleton, so each is made once per component.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.network.PelbeviaAuthenticator;
import com.pelbevia.android.network.UserApi;
import com.pelbevia.android.network.VolleySingleton;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.network.interfaces.IUserApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Authenticator;

@Module
public class ApiModule {

    @Provides @Singleton
    public IUserApi provideUserApi(Context context, IApiService apiService) {
        // Constructs a new UserApi on each call of this method. The @Singleton scope limits that
        // to one call per component.
        return new UserApi(context, apiService);
    }

    @Provides
    @Singleton
    public IApiService provideApiService(VolleySingleton volley) {
        // Passes the VolleySingleton through as the IApiService, so code written against the
        // interface shares that instance.
        return volley;
    }

    @Provides @Singleton
    public Authenticator provideAuthenticator(PelbeviaAuthenticator pelbeviaAuthenticator) {
        return pelbeviaAuthenticator;
    }

}
