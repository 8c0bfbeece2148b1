/*
 * Declares the remote contract that fetches a pending notification as a single-value RxJava
 * stream.
 */
package com.pelbevia.android.data.notification

import com.pelbevia.android.data.notification.remote.response.NotificationResponse

import io.reactivex.Single

interface NotificationRemoteDataSource {
    fun getPendingNotification(): Single<NotificationResponse>
}
