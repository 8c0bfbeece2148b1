/*
 * Assembles an AuthApi from a Context, an IApiService and an IAuthUtil, each fetched from its
 * provider per call. The membersInjector then fills the object's injected members before it is
 * returned. Every get produces a separate, fully injected instance.
 */
package com.pelbevia.android.data.auth.remote;

import android.content.Context;

import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthApi_Factory implements Factory<AuthApi> {

  private final MembersInjector<AuthApi> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IAuthUtil> authUtilProvider;

  public AuthApi_Factory(MembersInjector<AuthApi> membersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, in
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert authUtilProvider != null;
    this.authUtilProvider = authUtilProvider;
  }

  @Override
  public AuthApi get() {
    // Construction happens before members injection, so the AuthApi constructor cannot rely on
    // injected fields. get hands out the object only after both steps.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AuthApi(
            contextProvider.get(), apiServiceProvider.get(), authUtilProvider.get()));
  }

  public static Factory<AuthApi> create(
      MembersInjector<AuthApi> membersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    return new AuthApi_Factory(membersInjector, contextProvider, apiServiceProvider, authUtilProvider);
  }
}
