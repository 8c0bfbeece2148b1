/*
 * Supplies UploadDBDataSource objects, each built on an UploadItemDao fetched from its provider
 * each time get() runs.
 */
package com.pelbevia.android.data.upload.local;

import com.pelbevia.android.model.UploadItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDBDataSource_Factory implements Factory<UploadDBDataSource> {
  private final Provider<UploadItemDao> uploadItemDaoProvider;

  public UploadDBDataSource_Factory(Provider<UploadItemDao> uploadItemDaoProvider) {
    assert uploadItemDaoProvider != null;
    this.uploadItemDaoProvider = uploadItemDaoProvider;
  }

  @Override
  public UploadDBDataSource get() {
    // A new data source is constructed per call; whether the DAO is shared is left to the
    // provider.
    return new UploadDBDataSource(uploadItemDaoProvider.get());
  }

  public static Factory<UploadDBDataSource> create(
      Provider<UploadItemDao> uploadItemDaoProvider) {
    return new UploadDBDataSource_Factory(uploadItemDaoProvider);
  }
}
