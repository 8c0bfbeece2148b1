/*
 * Builds UploadRepository objects from an RxJava Scheduler, an upload meta data source and an
 * upload local data source, all resolved from their providers when get() runs.
 */
package com.pelbevia.android.data.upload;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UploadMetaDataSource> uploadMetaDataSourceProvider;

  private final Provider<UploadLocalDataSource> uploadLocalDataSourceProvider;

  public UploadRepository_Factory(
      Provider<Scheduler> schedulerProvider,
      Provider<UploadMetaDataSource> uploadMetaDataSourceProvider,
      Provider<UploadLocalDataSource> uploadLocalDataSourceProvider) {
    // Assertion-only null checks: with assertions disabled, a null provider surfaces as a
    // NullPointerException inside get().
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert uploadMetaDataSourceProvider != null;
    this.uploadMetaDataSourceProvider = uploadMetaDataSourceProvider;
    assert uploadLocalDataSourceProvider != null;
    this.uploadLocalDataSourceProvider = uploadLocalDataSourceProvider;
  }

  @Override
  public UploadRepository get() {
    // Java evaluates arguments left to right, so the scheduler is fetched first, then the meta
    // source, then the local source. The factory itself picks no scheduler and uses whatever its
    // provider returns.
    return new UploadRepository(
        schedulerProvider.get(),
        uploadMetaDataSourceProvider.get(),
        uploadLocalDataSourceProvider.get());
  }

  public static Factory<UploadRepository> create(
      Provider<Scheduler> schedulerProvider,
      Provider<UploadMetaDataSource> uploadMetaDataSourceProvider,
      Provider<UploadLocalDataSource> uploadLocalDataSourceProvider) {
    return new UploadRepository_Factory(
        schedulerProvider, uploadMetaDataSourceProvider, uploadLocalDataSourceProvider);
  }
}
