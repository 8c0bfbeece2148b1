/*
 * Error that getTransferState raises when a transfer's state becomes FAILED.
 */
package com.pelbevia.android.util

class TransferFailed : Throwable()
