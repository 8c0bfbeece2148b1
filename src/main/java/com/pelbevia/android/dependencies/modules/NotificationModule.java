/*
 * Binds NotificationRemoteDataSource to the NotificationServerDataSource the graph already builds
 * by returning that same object, and @Singleton requires the component holding this module to
 * carry that scope.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.data.notification.NotificationRemoteDataSource;
import com.pelbevia.android.data.notification.remote.response.NotificationServerDataSource;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NotificationModule {

  @Provides
  @Singleton NotificationRemoteDataSource provideNotificationRemoteDataSource(
      NotificationServerDataSource notificationServerDataSource) {
    return notificationServerDataSource;
  }
}
