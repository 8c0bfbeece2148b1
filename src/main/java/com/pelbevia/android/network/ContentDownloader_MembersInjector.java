/*
 * Fills in the context field of an existing ContentDownloader from a Context provider, for objects
 * whose constructor the injector does not call.
 */
package com.pelbevia.android.network;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDownloader_MembersInjector implements MembersInjector<ContentDownloader> {
  private final Provider<Context> contextProvider;

  public ContentDownloader_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ContentDownloader> create(Provider<Context> contextProvider) {
    return new ContentDownloader_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ContentDownloader instance) {
    // Rejects null explicitly so the failure names its cause instead of surfacing as a bare field
    // access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so each instance gets what the provider
    // returns at that moment.
    instance.context = contextProvider.get();
  }
}
