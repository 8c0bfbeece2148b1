/*
 * An open single observer that ignores success values and errors unless a subclass overrides these
 * callbacks.
 */
package com.pelbevia.android.domain.interactor

import io.reactivex.observers.DisposableSingleObserver

open class BaseSingleSubscriber<Result : Any> : DisposableSingleObserver<Result>() {

    override fun onSuccess(result: Result) {}

    override fun onError(e: Throwable) {}
}
