/*
 * Turns a TransferObserver's listener callbacks into a Flowable of TransferStateEvent values, with
 * a listener installed on the observer for each subscription. State and progress callbacks become
 * events. CANCELED, FAILED and PAUSED end the stream with an error, and COMPLETED ends it
 * normally. Cancelling the subscription clears the listener.
 */
@file:JvmName("TransferObserverExtensions")

package com.pelbevia.android.util

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

/**
 * Returns a Flowable that will emit TransferStateEvents events.
 */
fun TransferObserver.getTransferState(): Flowable<TransferStateEvent> {
    // LATEST keeps only the newest undelivered event when the subscriber falls behind, so some
    // progress events can be dropped.
    val flow = Flowable.create(FlowableOnSubscribe<TransferStateEvent> { emitter ->
        setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                emitter.onNext(TransferStateEvent.State(id, state))

                // The State event goes out before the terminal signal, so subscribers see the
                // final state as an event first.
                when (state) {
                    TransferState.CANCELED -> emitter.onError(TransferCancelled())
                    TransferState.FAILED -> emitter.onError(TransferFailed())
                    TransferState.PAUSED -> emitter.onError(TransferPaused())
                    TransferState.COMPLETED -> emitter.onComplete()
                    else -> {}
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                emitter.onNext(TransferStateEvent.Progress(id, bytesCurrent, bytesTotal))
            }

            override fun onError(id: Int, ex: Exception) {
                emitter.onError(ex)
            }
        })

        // detach the listener when the subscriber cancels
        emitter.setCancellable { cleanTransferListener() }

    }, BackpressureStrategy.LATEST)

    return flow
}
