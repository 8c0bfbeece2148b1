/*
 * Builds a ContentHashRepository around a ContentHashLocalDataSource, which it obtains from the
 * stored provider each time get() is called.
 */
package com.pelbevia.android.data.hashing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentHashRepository_Factory implements Factory<ContentHashRepository> {
  private final Provider<ContentHashLocalDataSource> contentHashLocalDataSourceProvider;

  public ContentHashRepository_Factory(
      Provider<ContentHashLocalDataSource> contentHashLocalDataSourceProvider) {
    // Checked only when assertions are enabled; a null provider otherwise leads to a
    // NullPointerException on the first get().
    assert contentHashLocalDataSourceProvider != null;
    this.contentHashLocalDataSourceProvider = contentHashLocalDataSourceProvider;
  }

  @Override
  public ContentHashRepository get() {
    // No Lazy wrapper is used, so the local data source is resolved before the repository exists.
    return new ContentHashRepository(contentHashLocalDataSourceProvider.get());
  }

  public static Factory<ContentHashRepository> create(
      Provider<ContentHashLocalDataSource> contentHashLocalDataSourceProvider) {
    return new ContentHashRepository_Factory(contentHashLocalDataSourceProvider);
  }
}
