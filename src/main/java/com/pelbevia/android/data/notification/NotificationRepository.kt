/*
 * Gives callers the pending notification by passing the call straight to the injected remote data
 * source, with no caching or transformation.
 */
package com.pelbevia.android.data.notification

import com.pelbevia.android.data.notification.remote.response.NotificationResponse

import io.reactivex.Single

import javax.inject.Inject

class NotificationRepository @Inject constructor(
    private val notificationRemoteDataSource: NotificationRemoteDataSource ) {

    fun getPendingNotification(): Single<NotificationResponse> {
        return notificationRemoteDataSource.getPendingNotification()
    }
}
