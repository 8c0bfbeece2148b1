/*
 * Fetches a pending notification from the repository and, when one arrives, shows it as an alert
 * on the given activity. The work is exposed as a completable use case that runs on the job thread
 * executor.
 */
package com.pelbevia.android.domain.interactor.notification

import com.google.vr.cardboard.ThreadUtils
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.data.notification.NotificationRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.feature.notification.NotificationAlert
import io.reactivex.Completable
import javax.inject.Inject

class NotificationInteractor @Inject constructor(
        private val notificationRepository: NotificationRepository,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
): CompletableUseCase<BaseActivity>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(context: BaseActivity): Completable {
        // The alert is a side effect of a successful emission, and ignoreElement discards the
        // response so callers see only completion or error.
        return notificationRepository.getPendingNotification().doOnSuccess { response ->
            ThreadUtils.runOnUiThread {
                // Posted to the UI thread because the chain runs on the job executor; a null
                // message turns every argument into null.
                NotificationAlert.show(context,
                        response.message?.title,
                        response.message?.text,
                        response.message?.button,
                        response.message?.destination,
                        response.message?.imageUrl,
                        response.message?.type)
            }
        }.ignoreElement()
    }

}
