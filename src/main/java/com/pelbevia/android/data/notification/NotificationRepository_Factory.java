/*
 * Supplies NotificationRepository objects wired to a NotificationRemoteDataSource, which get()
 * fetches from the stored provider.
 */
package com.pelbevia.android.data.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<NotificationRemoteDataSource> notificationRemoteDataSourceProvider;

  public NotificationRepository_Factory(
      Provider<NotificationRemoteDataSource> notificationRemoteDataSourceProvider) {
    assert notificationRemoteDataSourceProvider != null;
    this.notificationRemoteDataSourceProvider = notificationRemoteDataSourceProvider;
  }

  @Override
  public NotificationRepository get() {
    // Resolved eagerly: the remote data source exists before the repository is constructed, and
    // each call to get() builds a new repository.
    return new NotificationRepository(notificationRemoteDataSourceProvider.get());
  }

  public static Factory<NotificationRepository> create(
      Provider<NotificationRemoteDataSource> notificationRemoteDataSourceProvider) {
    return new NotificationRepository_Factory(notificationRemoteDataSourceProvider);
  }
}
