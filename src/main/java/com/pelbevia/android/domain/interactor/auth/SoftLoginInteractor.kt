/*
 * Resumes background uploading for a session that is already signed in, without calling the auth
 * repository. Both calls run inside one fromAction block when the Completable is subscribed.
 */
package com.pelbevia.android.domain.interactor.auth

import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.ParameterlessCompletableUseCase
import com.pelbevia.android.service.upload.UploadManager
import com.pelbevia.android.service.upload.UploadSettingsWatcher

import dagger.Lazy

import io.reactivex.Completable

import javax.inject.Inject

class SoftLoginInteractor @Inject constructor(
            private val uploadManager: Lazy<UploadManager>,
            private val uploadSettingsWatcher: Lazy<UploadSettingsWatcher>,
            @JobThreadExecutor threadExecutor: ThreadExecutor,
            private val postExecutionThread: PostExecutionThread
) : ParameterlessCompletableUseCase(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(): Completable {
        // initialize() runs before the watcher starts. If it throws, start() is skipped and the
        // error goes to the subscriber.
        return Completable.fromAction({
            uploadManager.get().initialize()
            uploadSettingsWatcher.get().start()
        })
    }
}
