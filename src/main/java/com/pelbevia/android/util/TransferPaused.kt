/*
 * Error that getTransferState raises when a transfer's state becomes PAUSED.
 */
package com.pelbevia.android.util

class TransferPaused : Throwable()
