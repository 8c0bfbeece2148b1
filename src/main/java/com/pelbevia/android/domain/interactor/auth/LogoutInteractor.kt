/*
 * Signs the user out on the server and then wipes local session state. buildUseCaseObservable
 * chains the repository logout with the cleanUp Completable, so local data is cleared only after
 * the logout call completes without error. Every collaborator is a Dagger Lazy, so none is created
 * until a logout or cleanup step first calls get(). The executor and post-execution thread are
 * handed straight to the base use case.
 */
package com.pelbevia.android.domain.interactor.auth

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences

import com.pelbevia.android.data.auth.AuthRepository
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.dependencies.qualifiers.AppPreferences
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.dependencies.qualifiers.UserPreferences
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.ParameterlessCompletableUseCase
import com.pelbevia.android.feature.edit.IEditProcessingManager
import com.pelbevia.android.manager.UserUpdater
import com.pelbevia.android.manager.interfaces.IAlbumManager
import com.pelbevia.android.manager.interfaces.IContentManager
import com.pelbevia.android.manager.interfaces.ISocialImportManager
import com.pelbevia.android.manager.printshop.PrintShop
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.service.upload.UploadManager
import com.pelbevia.android.service.upload.UploadSettingsWatcher

import dagger.Lazy

import io.reactivex.Completable

import javax.inject.Inject

class LogoutInteractor @Inject constructor(
            private val context: Lazy<Context>,
            private val printShop: Lazy<PrintShop>,
            private val apiService: Lazy<IApiService>,
            private val contentManager: Lazy<IContentManager>,
            private val authRepository: Lazy<AuthRepository>,
            private val albumManager: Lazy<IAlbumManager>,
            private val uploadSettingsWatcher: Lazy<UploadSettingsWatcher>,
            private val socialImportManager: Lazy<ISocialImportManager>,
            private val editProcessingManager: Lazy<IEditProcessingManager>,
            private val uploadRepository: Lazy<UploadRepository>,
            private val uploadManager: Lazy<UploadManager>,
            private val userUpdater: Lazy<UserUpdater>,
            @AppPreferences private val appPreferences: Lazy<SharedPreferences>,
            @UserPreferences private val userPreferences: Lazy<SharedPreferences>,
            @JobThreadExecutor threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
) : ParameterlessCompletableUseCase(threadExecutor, postExecutionThread) {

    /**
     * Building the Completable does no work. Logout and cleanup run only when it is subscribed,
     * and each subscription repeats both. If logout errors, andThen never subscribes to cleanUp,
     * so local state is kept.
     */
    override fun buildUseCaseObservable(): Completable {
        return authRepository.get().logout()
                .andThen(cleanUp())
    }

    /**
     * The block runs synchronously on the subscribing thread. If any step throws, the later steps
     * are skipped and the Completable errors. The upload settings watcher is stopped and uploads
     * are paused before the print shop, content, album, edit and upload data are cleared.
     */
    private fun cleanUp() = Completable.fromAction {
        uploadSettingsWatcher.get().stop()
        uploadManager.get().pause()
        printShop.get().clearPrintShop()
        contentManager.get().clear()
        socialImportManager.get().clear()
        albumManager.get().clear()
        editProcessingManager.get().clear()
        uploadRepository.get().clear()
        clearNotifications()
        // commit() writes synchronously, so both preference files are empty on disk before the API
        // service is restarted; its boolean result is ignored.
        userPreferences.get().edit().clear().commit()
        appPreferences.get().edit().clear().commit()
        apiService.get().restart()
    }

    private fun clearNotifications() {
        val notificationManager = context.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.cancelAll()
    }
}
