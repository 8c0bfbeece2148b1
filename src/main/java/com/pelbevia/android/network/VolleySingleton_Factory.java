/*
 * Builds a VolleySingleton from an OkHttpStack provider and a Context provider, both wrapped as
 * lazies so the stack and context are fetched only when the object first needs them.
 */
package com.pelbevia.android.network;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolleySingleton_Factory implements Factory<VolleySingleton> {
  private final Provider<OkHttpStack> okHttpStackProvider;

  private final Provider<Context> contextProvider;

  public VolleySingleton_Factory(
      Provider<OkHttpStack> okHttpStackProvider, Provider<Context> contextProvider) {
    assert okHttpStackProvider != null;
    this.okHttpStackProvider = okHttpStackProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VolleySingleton get() {
    // Every get() constructs a new instance; single-instance behaviour depends on how the graph
    // scopes this factory.
    return new VolleySingleton(
        DoubleCheck.lazy(okHttpStackProvider), DoubleCheck.lazy(contextProvider));
  }

  public static Factory<VolleySingleton> create(
      Provider<OkHttpStack> okHttpStackProvider, Provider<Context> contextProvider) {
    return new VolleySingleton_Factory(okHttpStackProvider, contextProvider);
  }
}
