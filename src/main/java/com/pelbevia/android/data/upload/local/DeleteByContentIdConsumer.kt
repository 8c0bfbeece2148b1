/*
 * Per-call subscription hook for deleting one upload by content id: it holds the id given at
 * construction and logs it on subscribe, together with the current thread's name.
 */
package com.pelbevia.android.data.upload.local

import com.pelbevia.android.util.DevLog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DeleteByContentIdConsumer(private val contentId: String) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        logProcessed(disposable)
    }

    private fun logProcessed(disposable: Disposable) {
        DevLog.w("deleteByContentId($contentId) PROCESSED ON ${Thread.currentThread().name}")
    }
}
