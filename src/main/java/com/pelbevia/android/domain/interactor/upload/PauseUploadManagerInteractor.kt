/*
 * Asks the upload manager to pause and completes once its state watcher reports PAUSED, failing
 * with a timeout if that takes longer than 30 seconds.
 */
package com.pelbevia.android.domain.interactor.upload

import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.ParameterlessCompletableUseCase
import com.pelbevia.android.service.upload.UploadManager
import dagger.Lazy
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PauseUploadManagerInteractor @Inject constructor(
        private val uploadManager: Lazy<UploadManager>,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : ParameterlessCompletableUseCase(threadExecutor, postExecutionThread) {

    /**
     * pause() runs from doOnSubscribe, after the filter chain is attached, so the PAUSED emission
     * it causes is not missed; firstOrError also fails if the watcher ends without ever reporting
     * PAUSED.
     */
    override fun buildUseCaseObservable(): Completable = uploadManager.get().stateWatcher
            .filter { it == UploadManager.State.PAUSED }
            .timeout(30, TimeUnit.SECONDS)
            .firstOrError()
            .ignoreElement()
            .doOnSubscribe { uploadManager.get().pause() }

}
