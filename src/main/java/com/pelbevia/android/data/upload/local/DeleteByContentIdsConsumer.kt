/*
 * Per-call subscription hook for deleting uploads by a set of content ids: it is built with the
 * set and, on subscribe, logs the set's string form with the current thread name.
 */
package com.pelbevia.android.data.upload.local

import com.pelbevia.android.util.DevLog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DeleteByContentIdsConsumer(private val contentIds: Set<String>) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        logProcessed(disposable)
    }

    private fun logProcessed(disposable: Disposable) {
        DevLog.w("deleteByContentIds($contentIds) PROCESSED ON ${Thread.currentThread().name}")
    }
}
