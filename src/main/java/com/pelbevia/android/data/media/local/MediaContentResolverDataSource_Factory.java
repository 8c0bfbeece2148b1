/*
 * Supplies MediaContentResolverDataSource objects, each given the ContentResolverProvider that the
 * stored provider returns when get() runs.
 */
package com.pelbevia.android.data.media.local;

import com.pelbevia.android.data.ContentResolverProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaContentResolverDataSource_Factory
    implements Factory<MediaContentResolverDataSource> {
  /**
   * This field is a Dagger Provider of a ContentResolverProvider, not a ContentResolverProvider
   * itself; get() unwraps it once per call.
   */
  private final Provider<ContentResolverProvider> contentResolverProvider;

  public MediaContentResolverDataSource_Factory(
      Provider<ContentResolverProvider> contentResolverProvider) {
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public MediaContentResolverDataSource get() {
    return new MediaContentResolverDataSource(contentResolverProvider.get());
  }

  public static Factory<MediaContentResolverDataSource> create(
      Provider<ContentResolverProvider> contentResolverProvider) {
    return new MediaContentResolverDataSource_Factory(contentResolverProvider);
  }
}
