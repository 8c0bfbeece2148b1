/*
 * Creates NotificationApi objects in two steps. First the constructor gets a Context, an
 * IApiService and an IAuthUtil from their providers, then the stored MembersInjector injects the
 * new object's members. get() repeats both steps, in that order, on every call, and create() only
 * forwards its arguments to the constructor.
 */
package com.pelbevia.android.data.notification.remote;

import android.content.Context;

import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationApi_Factory implements Factory<NotificationApi> {
  /**
   * Injects NotificationApi's members into an already constructed object, which is why get() uses
   * it only after the constructor returns.
   */
  private final MembersInjector<NotificationApi> notificationApiMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IAuthUtil> authUtilProvider;

  public NotificationApi_Factory(
      MembersInjector<NotificationApi> notificationApiMembersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    // These null checks run only when assertions are enabled; otherwise a null argument fails once
    // get() uses it.
    assert notificationApiMembersInjector != null;
    this.notificationApiMembersInjector = notificationApiMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert authUtilProvider != null;
    this.authUtilProvider = authUtilProvider;
  }

  @Override
  public NotificationApi get() {
    // injectMembers passes the fresh instance to the injector and returns that same object, so
    // get() never returns an instance whose members have not been injected.
    return MembersInjectors.injectMembers(
        notificationApiMembersInjector,
        new NotificationApi(
            contextProvider.get(), apiServiceProvider.get(), authUtilProvider.get()));
  }

  public static Factory<NotificationApi> create(
      MembersInjector<NotificationApi> notificationApiMembersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    return new NotificationApi_Factory(
        notificationApiMembersInjector, contextProvider, apiServiceProvider, authUtilProvider);
  }
}
