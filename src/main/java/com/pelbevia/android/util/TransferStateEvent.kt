package com.pelbevia.android.util

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

/**
 * Closed set of events for one transfer; a when over it can be exhaustive.
 */
sealed class TransferStateEvent {
    /**
     * The data contains an int transferID and the transferState state
     * */
    data class State(val transferId: Int, val state: TransferState) : TransferStateEvent()

    /**
     * The data contains an int transferID and the long current and the long total
     * */
    data class Progress(val transferId: Int, val current: Long, val total: Long) : TransferStateEvent()

    /**
     * The data contains an int transferID and the exception
     * */
    data class Error(val transferId: Int, val exception: Exception) : TransferStateEvent()
}
