/*
 * Produces NotificationServerDataSource objects, each wrapping the NotificationApi that the stored
 * provider returns when get() runs.
 */
package com.pelbevia.android.data.notification.remote.response;

import com.pelbevia.android.data.notification.remote.NotificationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationServerDataSource_Factory
    implements Factory<NotificationServerDataSource> {
  private final Provider<NotificationApi> notificationApiProvider;

  public NotificationServerDataSource_Factory(
      Provider<NotificationApi> notificationApiProvider) {
    assert notificationApiProvider != null;
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public NotificationServerDataSource get() {
    // The provider decides whether the NotificationApi is shared or new; this factory caches
    // nothing and builds a new data source per call.
    return new NotificationServerDataSource(notificationApiProvider.get());
  }

  public static Factory<NotificationServerDataSource> create(
      Provider<NotificationApi> notificationApiProvider) {
    return new NotificationServerDataSource_Factory(notificationApiProvider);
  }
}
