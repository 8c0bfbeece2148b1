/*
 * Produces an AWSApi by first constructing it with a Context, an IApiService and an IAuthUtil from
 * their providers. The membersInjector then fills its injected members. Each get call returns a
 * new instance only after both steps have finished.
 */
package com.pelbevia.android.data.aws.remote;

import android.content.Context;

import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AWSApi_Factory implements Factory<AWSApi> {

  private final MembersInjector<AWSApi> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IAuthUtil> authUtilProvider;

  public AWSApi_Factory(MembersInjector<AWSApi> membersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    // These asserts run only with assertions enabled; without them a null provider fails later,
    // inside get.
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
  public AWSApi get() {
    // Members injection follows construction, so the AWSApi constructor sees injected fields still
    // unset. Only the fully injected object leaves this method.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AWSApi(
            contextProvider.get(), apiServiceProvider.get(), authUtilProvider.get()));
  }

  public static Factory<AWSApi> create(
      MembersInjector<AWSApi> membersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    return new AWSApi_Factory(membersInjector, contextProvider, apiServiceProvider, authUtilProvider);
  }
}
