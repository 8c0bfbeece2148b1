/*
 * Implements the remote notification contract as a singleton-scoped injected instance. Each
 * request goes to NotificationApi, so the repository reaches the server only through the
 * interface.
 */
package com.pelbevia.android.data.notification.remote.response

import com.pelbevia.android.data.notification.NotificationRemoteDataSource
import com.pelbevia.android.data.notification.remote.NotificationApi

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationServerDataSource @Inject constructor(
    private val notificationApi: NotificationApi
): NotificationRemoteDataSource {

    override fun getPendingNotification(): Single<NotificationResponse> {
        return notificationApi.getPendingNotification()
    }
}
