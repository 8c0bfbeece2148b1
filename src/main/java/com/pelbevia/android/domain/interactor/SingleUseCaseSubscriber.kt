/*
 * Logs the success value or error at info level, then forwards it to the wrapped SingleObserver,
 * so executeAsSingle can return a parameterised use case's result as a Single.
 */
package com.pelbevia.android.domain.interactor

import com.pelbevia.android.util.DevLog

import io.reactivex.SingleObserver

internal class SingleUseCaseSubscriber<T : Any>(private val observer: SingleObserver<in T>) : BaseSingleSubscriber<T>() {

    override fun onSuccess(result: T) {
        DevLog.i(this::class.java.simpleName, "executeAsSingle completed $result")
        observer.onSuccess(result)
    }

    override fun onError(e: Throwable) {
        DevLog.i(this::class.java.simpleName, "executeAsSingle failed $e")
        observer.onError(e)
    }
}
