/*
 * Dagger factory that creates a new HasherProvider on every get(). It resolves the Context from
 * its provider at that moment, and create() only wraps the constructor.
 */
package com.pelbevia.android.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasherProvider_Factory implements Factory<HasherProvider> {
  private final Provider<Context> contextProvider;

  public HasherProvider_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HasherProvider get() {
    return new HasherProvider(contextProvider.get());
  }

  public static Factory<HasherProvider> create(Provider<Context> contextProvider) {
    return new HasherProvider_Factory(contextProvider);
  }
}
