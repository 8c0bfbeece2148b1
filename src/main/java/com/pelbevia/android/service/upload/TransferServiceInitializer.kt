/*
 * Starts the AWS S3 TransferService each time the observed lifecycle resumes, so the service is
 * running whenever the owner is in the foreground.
 */
package com.pelbevia.android.service.upload

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService

class TransferServiceInitializer(private val context: Context) : LifecycleObserver {

    /**
     * Runs on every resume; starting a service that is already running does not create a second
     * instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        initializeAwsTransferService()
    }

    private fun initializeAwsTransferService() {
        val intent = Intent(context, TransferService::class.java)
        context.applicationContext.startService(intent)
    }

}
