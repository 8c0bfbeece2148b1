/*
 * Dagger factory that builds a new ContentResolverProvider on each get() from the Context supplied
 * by its provider. The static create() only wraps the constructor and does no other work.
 */
package com.pelbevia.android.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentResolverProvider_Factory implements Factory<ContentResolverProvider> {
  private final Provider<Context> contextProvider;

  public ContentResolverProvider_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolverProvider get() {
    return new ContentResolverProvider(contextProvider.get());
  }

  public static Factory<ContentResolverProvider> create(Provider<Context> contextProvider) {
    return new ContentResolverProvider_Factory(contextProvider);
  }
}
