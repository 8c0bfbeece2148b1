/*
 * Logs completion or failure at info level and forwards each to the wrapped CompletableObserver,
 * bridging a parameterised use case into the Completable returned by executeAsCompletable.
 */
package com.pelbevia.android.domain.interactor

import com.pelbevia.android.util.DevLog

import io.reactivex.CompletableObserver

internal class CompletableUseCaseSubscriber(private val observer: CompletableObserver) :
        BaseCompletableSubscriber() {

    override fun onComplete() {
        DevLog.i(this::class.java.simpleName, "executeAsCompletable completed")
        observer.onComplete()
    }

    override fun onError(e: Throwable) {
        DevLog.i(this::class.java.simpleName, "executeAsCompletable failed $e")
        observer.onError(e)
    }
}
