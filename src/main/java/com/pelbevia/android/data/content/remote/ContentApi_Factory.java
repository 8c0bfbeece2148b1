/*
 * Creates ContentApi objects in two steps. First the constructor receives a Context, an
 * IApiService and an IAuthUtil pulled from their providers, then the stored MembersInjector
 * injects the new object's members. get() performs both steps, in that order, on every call, and
 * create() only forwards to the constructor.
 */
package com.pelbevia.android.data.content.remote;

import android.content.Context;

import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContentApi_Factory implements Factory<ContentApi> {
  /**
   * Injects ContentApi's members after construction; this step must come second because it works
   * on the object the constructor has just produced.
   */
  private final MembersInjector<ContentApi> contentApiMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IAuthUtil> authUtilProvider;

  public ContentApi_Factory(
      MembersInjector<ContentApi> contentApiMembersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    // Assertion-only null checks: with assertions disabled, a null provider or injector fails only
    // once get() uses it.
    assert contentApiMembersInjector != null;
    this.contentApiMembersInjector = contentApiMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert authUtilProvider != null;
    this.authUtilProvider = authUtilProvider;
  }

  @Override
  public ContentApi get() {
    // injectMembers passes the new instance to the injector and returns that same instance, so
    // get() never returns a ContentApi whose members have not been injected.
    return MembersInjectors.injectMembers(
        contentApiMembersInjector,
        new ContentApi(contextProvider.get(), apiServiceProvider.get(), authUtilProvider.get()));
  }

  public static Factory<ContentApi> create(
      MembersInjector<ContentApi> contentApiMembersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    return new ContentApi_Factory(
        contentApiMembersInjector, contextProvider, apiServiceProvider, authUtilProvider);
  }
}
