/*
 * Creates an OkHttpStack in two steps: construct it with a lazy OkHttpClientProvider, then run the
 * members injector on the new object to fill its injected fields. The stack is returned only after
 * both steps finish.
 */
package com.pelbevia.android.network;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OkHttpStack_Factory implements Factory<OkHttpStack> {
  private final MembersInjector<OkHttpStack> membersInjector;

  private final Provider<OkHttpClientProvider> okHttpClientProviderProvider;

  public OkHttpStack_Factory(
      MembersInjector<OkHttpStack> membersInjector,
      Provider<OkHttpClientProvider> okHttpClientProviderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert okHttpClientProviderProvider != null;
    this.okHttpClientProviderProvider = okHttpClientProviderProvider;
  }

  @Override
  public OkHttpStack get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance, so field injection always happens after the constructor, never before.
    return MembersInjectors.injectMembers(
        membersInjector, new OkHttpStack(DoubleCheck.lazy(okHttpClientProviderProvider)));
  }

  public static Factory<OkHttpStack> create(
      MembersInjector<OkHttpStack> membersInjector,
      Provider<OkHttpClientProvider> okHttpClientProviderProvider) {
    return new OkHttpStack_Factory(membersInjector, okHttpClientProviderProvider);
  }
}
