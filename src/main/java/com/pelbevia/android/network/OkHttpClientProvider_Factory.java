/*
 * Builds an OkHttpClientProvider from two providers, an authorization interceptor and an OkHttp
 * Authenticator, passing each as a lazy so neither is created until the client provider first uses
 * it.
 */
package com.pelbevia.android.network;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class OkHttpClientProvider_Factory implements Factory<OkHttpClientProvider> {
  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public OkHttpClientProvider_Factory(
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    // These null checks only run when Java assertions are enabled; otherwise the provider is
    // stored as given.
    assert authorizationInterceptorProvider != null;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClientProvider get() {
    // Each get() yields a new client provider with its own pair of lazies, so two instances share
    // cached dependencies only if the underlying providers do.
    return new OkHttpClientProvider(
        DoubleCheck.lazy(authorizationInterceptorProvider),
        DoubleCheck.lazy(authenticatorProvider));
  }

  public static Factory<OkHttpClientProvider> create(
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new OkHttpClientProvider_Factory(authorizationInterceptorProvider, authenticatorProvider);
  }
}
