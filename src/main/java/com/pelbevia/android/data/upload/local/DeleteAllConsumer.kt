/*
 * Subscription hook for the delete-everything completable: when subscribed, it writes a warning
 * log naming the current thread and leaves the disposable untouched.
 */
package com.pelbevia.android.data.upload.local

import com.pelbevia.android.util.DevLog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object DeleteAllConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        logProcessed(disposable)
    }

    private fun logProcessed(disposable: Disposable) {
        DevLog.w("deleteAll() PROCESSED ON ${Thread.currentThread().name}")
    }
}
