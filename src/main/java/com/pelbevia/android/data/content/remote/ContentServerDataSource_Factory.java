/*
 * Produces ContentServerDataSource objects, each wrapping the ContentApi that the stored provider
 * returns when get() is called.
 */
package com.pelbevia.android.data.content.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentServerDataSource_Factory implements Factory<ContentServerDataSource> {
  private final Provider<ContentApi> contentApiProvider;

  public ContentServerDataSource_Factory(Provider<ContentApi> contentApiProvider) {
    assert contentApiProvider != null;
    this.contentApiProvider = contentApiProvider;
  }

  @Override
  public ContentServerDataSource get() {
    // The provider decides whether that ContentApi is shared or newly built; this factory keeps no
    // instance of its own.
    return new ContentServerDataSource(contentApiProvider.get());
  }

  public static Factory<ContentServerDataSource> create(
      Provider<ContentApi> contentApiProvider) {
    return new ContentServerDataSource_Factory(contentApiProvider);
  }
}
