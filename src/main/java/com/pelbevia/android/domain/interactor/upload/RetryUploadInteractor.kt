/*
 * Use case whose single input is the upload item to retry, run on the job thread executor with
 * results delivered on the post-execution thread.
 */
package com.pelbevia.android.domain.interactor.upload

import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.model.UploadItem
import io.reactivex.Completable
import javax.inject.Inject

class RetryUploadInteractor @Inject constructor(
    @JobThreadExecutor threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<RetryUploadInteractor.Parameters>(threadExecutor, postExecutionThread) {

    /**
     * Wraps the item so the use case fits the single-parameter CompletableUseCase contract.
     */
    data class Parameters(
        val uploadToRetry: UploadItem
    )

    override fun buildUseCaseObservable(parameters: Parameters): Completable {
        TODO("not implemented")
    }
}
