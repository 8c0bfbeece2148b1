/*
 * Runs the repository's token refresh as a parameterless use case. The Completable from
 * refreshAuthTokens() is passed through unchanged, so its completion or error is exactly what the
 * caller sees, and the job-thread executor goes to the base class.
 */
package com.pelbevia.android.domain.interactor.auth

import com.pelbevia.android.data.auth.AuthRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.ParameterlessCompletableUseCase

import dagger.Lazy

import io.reactivex.Completable

import javax.inject.Inject

class RefreshTokenInteractor @Inject constructor(
        private val authRepository: Lazy<AuthRepository>,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : ParameterlessCompletableUseCase(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(): Completable {
        return authRepository.get().refreshAuthTokens();
    }
}
