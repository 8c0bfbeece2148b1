/*
 * Exchanges an authorization code for a login bound to this device, then prepares uploads for the
 * signed-in user. After a successful exchange it clears manual uploads, initializes the upload
 * manager, starts the settings watcher and tracks first-time registrations. It then posts a
 * LoginEvent success or failure on the Android main thread. After that it switches to the
 * post-execution scheduler for the caller. Dependencies are Lazy, so each one is obtained only
 * when a run first reaches it.
 */
package com.pelbevia.android.domain.interactor.auth

import android.content.Context
import com.pelbevia.android.data.auth.AuthRepository
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.eventbus.LoginEvent
import com.pelbevia.android.service.upload.UploadManager
import com.pelbevia.android.service.upload.UploadSettingsWatcher
import com.pelbevia.android.tracking.TrackerManager
import com.pelbevia.android.util.Security
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ExchangeAuthCodeInteractor @Inject constructor(
    private val context: Lazy<Context>,
    private val uploadManager: Lazy<UploadManager>,
    private val uploadSettingsWatcher: Lazy<UploadSettingsWatcher>,
    private val authRepository: Lazy<AuthRepository>,
    private val trackerManager: Lazy<TrackerManager>,
    private val uploadRepository: Lazy<UploadRepository>,
    @JobThreadExecutor threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread
) : CompletableUseCase<ExchangeAuthCodeInteractor.Parameters>(
    threadExecutor,
    postExecutionThread
) {

    override fun buildUseCaseObservable(parameters: Parameters): Completable {
        // The device identifier is read when the Completable is built, not when it is subscribed.
        val deviceUid = Security.getDeviceUid(context.get())

        // The first doOnSuccess runs its steps in order, and blockingGet holds initialization
        // until the manual uploads are deleted. An exception from any of these steps becomes an
        // error, so LoginEvent.failure is posted even though the code exchange succeeded.
        return authRepository.get()
            .exchangeAuthCode(deviceUid, parameters.authCode)
            .doOnSuccess { isNewRegistration ->
                uploadRepository.get()
                    .deleteManualUploads()
                    .blockingGet()
                uploadManager.get()
                    .initialize()
                uploadSettingsWatcher.get()
                    .start()

                // The Boolean emitted by exchangeAuthCode marks a new registration, and only then
                // is it tracked.
                if (isNewRegistration) {
                    trackerManager.get()
                        .trackNewRegistration()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { BusProvider.getInstance().post(LoginEvent.success()) }
            .doOnError { e -> BusProvider.getInstance().post(LoginEvent.failure(e)) }
            .observeOn(postExecutionThread.scheduler)
            .ignoreElement()
    }

    data class Parameters(val authCode: String)
}
