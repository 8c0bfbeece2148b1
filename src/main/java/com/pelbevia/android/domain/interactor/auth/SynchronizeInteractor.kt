/*
 * Fetches the current user from the auth repository and stores it locally through the user
 * manager. The store runs only after synchronize() emits a user. If synchronize() fails, the
 * stored user is left untouched and the error reaches the subscriber.
 */
package com.pelbevia.android.domain.interactor.auth

import com.pelbevia.android.data.auth.AuthRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.ParameterlessCompletableUseCase
import com.pelbevia.android.manager.interfaces.IUserManager

import dagger.Lazy

import io.reactivex.Completable

import javax.inject.Inject

class SynchronizeInteractor @Inject constructor(
            private val authRepository: Lazy<AuthRepository>,
            private val userManager: Lazy<IUserManager>,
            @JobThreadExecutor threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
) : ParameterlessCompletableUseCase(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(): Completable {
        return authRepository.get().synchronize()
                .flatMapCompletable({ user ->
                    Completable.fromAction {
                        userManager.get().updateStoredUser(user)
                    }
                })
    }
}
