/*
 * An open completable observer whose completion and error callbacks do nothing unless a subclass
 * overrides them.
 */
package com.pelbevia.android.domain.interactor

import io.reactivex.observers.DisposableCompletableObserver

open class BaseCompletableSubscriber : DisposableCompletableObserver() {

    override fun onComplete() {}

    override fun onError(e: Throwable) {}
}
