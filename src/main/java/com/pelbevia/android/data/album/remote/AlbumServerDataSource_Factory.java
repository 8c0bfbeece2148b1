/*
 * Wraps an AlbumApi, taken from its provider on each get call, in a new AlbumServerDataSource.
 * create is a static shortcut to the constructor.
 */
package com.pelbevia.android.data.album.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumServerDataSource_Factory implements Factory<AlbumServerDataSource> {

  private final Provider<AlbumApi> albumApiProvider;

  public AlbumServerDataSource_Factory(Provider<AlbumApi> albumApiProvider) {
    // Enforced only with assertions enabled.
    assert albumApiProvider != null;
    this.albumApiProvider = albumApiProvider;
  }

  @Override
  public AlbumServerDataSource get() {
    return new AlbumServerDataSource(albumApiProvider.get());
  }

  public static Factory<AlbumServerDataSource> create(Provider<AlbumApi> albumApiProvider) {
    return new AlbumServerDataSource_Factory(albumApiProvider);
  }
}
