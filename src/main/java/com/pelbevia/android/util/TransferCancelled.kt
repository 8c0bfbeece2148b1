/*
 * Error that getTransferState raises when a transfer's state becomes CANCELED.
 */
package com.pelbevia.android.util

class TransferCancelled : Throwable()
