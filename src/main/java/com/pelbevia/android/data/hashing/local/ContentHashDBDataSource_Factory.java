/*
 * Supplies ContentHashDBDataSource objects, each built on a ContentHashDao fetched from its
 * provider each time get() runs.
 */
package com.pelbevia.android.data.hashing.local;

import com.pelbevia.android.model.ContentHashDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentHashDBDataSource_Factory implements Factory<ContentHashDBDataSource> {
  private final Provider<ContentHashDao> contentHashDaoProvider;

  public ContentHashDBDataSource_Factory(Provider<ContentHashDao> contentHashDaoProvider) {
    assert contentHashDaoProvider != null;
    this.contentHashDaoProvider = contentHashDaoProvider;
  }

  @Override
  public ContentHashDBDataSource get() {
    // Every call constructs a new data source; whether the DAO is shared depends on the provider
    // passed to create() or the constructor.
    return new ContentHashDBDataSource(contentHashDaoProvider.get());
  }

  public static Factory<ContentHashDBDataSource> create(
      Provider<ContentHashDao> contentHashDaoProvider) {
    return new ContentHashDBDataSource_Factory(contentHashDaoProvider);
  }
}
