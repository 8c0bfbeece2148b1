/*
 * Builds MediaRepository objects whose single dependency, the media local data source, is handed
 * over as a Lazy, so it is resolved only when the repository first uses it.
 */
package com.pelbevia.android.data.media;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRepository_Factory implements Factory<MediaRepository> {
  private final Provider<MediaLocalDataSource> mediaLocalDataSourceProvider;

  public MediaRepository_Factory(Provider<MediaLocalDataSource> mediaLocalDataSourceProvider) {
    assert mediaLocalDataSourceProvider != null;
    this.mediaLocalDataSourceProvider = mediaLocalDataSourceProvider;
  }

  @Override
  public MediaRepository get() {
    // DoubleCheck.lazy caches the provider's first result, so repeated use inside one repository
    // sees the same data source.
    return new MediaRepository(DoubleCheck.lazy(mediaLocalDataSourceProvider));
  }

  public static Factory<MediaRepository> create(
      Provider<MediaLocalDataSource> mediaLocalDataSourceProvider) {
    return new MediaRepository_Factory(mediaLocalDataSourceProvider);
  }
}
