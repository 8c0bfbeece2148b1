/*
 * Dagger factory that builds a new ContactsProvider on every get() from whatever ContentResolver
 * its provider returns.
 */
package com.pelbevia.android.feature.invite;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsProvider_Factory implements Factory<ContactsProvider> {
  private final Provider<ContentResolver> contentResolverProvider;

  public ContactsProvider_Factory(Provider<ContentResolver> contentResolverProvider) {
    // The null check works only when JVM assertions are enabled.
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public ContactsProvider get() {
    return new ContactsProvider(contentResolverProvider.get());
  }

  public static Factory<ContactsProvider> create(
      Provider<ContentResolver> contentResolverProvider) {
    return new ContactsProvider_Factory(contentResolverProvider);
  }
}
