/*
 * Clears local session state without a server logout call and then announces the logout on the
 * app's event bus. cleanUp cancels S3 uploads, pauses the upload manager, empties the print shop,
 * the content, social import, album and edit managers, notifications and both preference files,
 * and then restarts the API service. buildUseCaseObservable runs that block, switches to the
 * Android main thread to post a LogoutEvent or log the error, and delivers the result on the
 * post-execution scheduler. Unlike LogoutInteractor, it neither stops the upload settings watcher
 * nor clears the upload repository.
 */
package com.pelbevia.android.domain.interactor.auth

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences

import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.pelbevia.android.data.TransferUtilityProvider
import com.pelbevia.android.dependencies.qualifiers.AppPreferences
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.dependencies.qualifiers.UserPreferences
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.ParameterlessCompletableUseCase
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.eventbus.LogoutEvent
import com.pelbevia.android.feature.edit.IEditProcessingManager
import com.pelbevia.android.manager.UserUpdater
import com.pelbevia.android.manager.interfaces.IAlbumManager
import com.pelbevia.android.manager.interfaces.IContentManager
import com.pelbevia.android.manager.interfaces.ISocialImportManager
import com.pelbevia.android.manager.printshop.PrintShop
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.service.upload.UploadManager
import com.pelbevia.android.util.DevLog

import dagger.Lazy

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class SoftLogoutInteractor @Inject constructor(
            private val context: Lazy<Context>,
            private val apiService: Lazy<IApiService>,
            private val albumManager: Lazy<IAlbumManager>,
            private val socialImportManager: Lazy<ISocialImportManager>,
            private val contentManager: Lazy<IContentManager>,
            private val editProcessingManager: Lazy<IEditProcessingManager>,
            private val printShop: Lazy<PrintShop>,
            private val transferUtilityProvider: Lazy<TransferUtilityProvider>,
            private val uploadManager: Lazy<UploadManager>,
            private val userUpdater: Lazy<UserUpdater>,
            @AppPreferences private val appPreferences: Lazy<SharedPreferences>,
            @UserPreferences private val userPreferences: Lazy<SharedPreferences>,
            @JobThreadExecutor threadExecutor: ThreadExecutor,
            private val postExecutionThread: PostExecutionThread
) : ParameterlessCompletableUseCase(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(): Completable {
        // The first observeOn puts doOnComplete and doOnError on the main thread, so LogoutEvent
        // is posted there only when every cleanUp step succeeded. An error is logged and still
        // passed on. The second observeOn then moves the terminal event to postExecutionThread's
        // scheduler for the subscriber.
        return cleanUp()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete({ BusProvider.getInstance().post(LogoutEvent()) })
                .doOnError { e -> DevLog.i("Error: $e") }
                .observeOn(postExecutionThread.scheduler)
    }

    private fun cleanUp() = Completable.fromAction {
        // Only transfers of type UPLOAD are cancelled; downloads in the transfer utility keep
        // running. Without valid stored AWS credentials there is no transfer utility to cancel,
        // and building one would fetch credentials with the session's token.
        if (transferUtilityProvider.get().isValid()) {
            // Both get() calls return the same provider from the Lazy, so the validity check and
            // the cancel use one object.
            transferUtilityProvider.get().instance.cancelAllWithType(TransferType.UPLOAD)
        }
        uploadManager.get().pause()
        printShop.get().clearPrintShop()
        contentManager.get().clear()
        socialImportManager.get().clear()
        albumManager.get().clear()
        editProcessingManager.get().clear()
        clearNotifications()
        // Preferences are cleared with synchronous commits before apiService restarts. A throw
        // from any earlier step leaves them intact and suppresses the LogoutEvent.
        userPreferences.get().edit().clear().commit()
        appPreferences.get().edit().clear().commit()
        apiService.get().restart()
    }

    private fun clearNotifications() {
        val notificationManager = context.get()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.cancelAll()
    }
}
