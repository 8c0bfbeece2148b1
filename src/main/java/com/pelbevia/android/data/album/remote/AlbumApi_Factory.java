/*
 * Creates an AlbumApi in two steps. First the constructor receives a Context, an IApiService and
 * an IAuthUtil taken from their providers. Then the membersInjector fills any injected fields or
 * methods of the new object. get returns the object only after both steps, and each call yields a
 * new instance.
 */
package com.pelbevia.android.data.album.remote;

import android.content.Context;

import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AlbumApi_Factory implements Factory<AlbumApi> {

  private final MembersInjector<AlbumApi> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<IAuthUtil> authUtilProvider;

  public AlbumApi_Factory(MembersInjector<AlbumApi> membersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    // Checked only when assertions are enabled; a null here otherwise surfaces later, in get.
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
  public AlbumApi get() {
    // Members injection runs after construction, so injected fields are not set yet while the
    // AlbumApi constructor runs. The constructor must not depend on them.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AlbumApi(
            contextProvider.get(), apiServiceProvider.get(), authUtilProvider.get()));
  }

  public static Factory<AlbumApi> create(
      MembersInjector<AlbumApi> membersInjector,
      Provider<Context> contextProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<IAuthUtil> authUtilProvider) {
    return new AlbumApi_Factory(
        membersInjector, contextProvider, apiServiceProvider, authUtilProvider);
  }
}
