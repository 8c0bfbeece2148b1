/*
 * Subscription hook for deleting uploads by original id: on subscribe it writes a fixed warning
 * log with the current thread's name and ignores the disposable.
 */
package com.pelbevia.android.data.upload.local

import com.pelbevia.android.util.DevLog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object DeleteByOriginalIdsConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        logProcessed(disposable)
    }

    private fun logProcessed(disposable: Disposable) {
        DevLog.w("deleteAll() PROCESSED ON ${Thread.currentThread().name}")
    }
}
