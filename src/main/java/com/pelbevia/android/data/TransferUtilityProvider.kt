/*
 * Caches one TransferUtility built on the S3 client from AmazonS3ClientProvider, whose credential
 * validity decides whether the cache survives. Each access to instance checks validity and
 * disposes both this utility and the S3 client when the credentials are no longer valid. The next
 * build then obtains a client with fresh credentials. Building uses double-checked locking on a
 * volatile field.
 */
package com.pelbevia.android.data

import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.services.s3.AmazonS3
import com.pelbevia.android.util.DevLog
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TransferUtilityProvider @Inject constructor(private val context: Lazy<Context>,
                                                  private val amazonS3ClientProvider: Lazy<AmazonS3ClientProvider>) {
    @Volatile private var transferUtility: TransferUtility? = null

    val instance: TransferUtility get() {
        if (!isValid()) {
            DevLog.i("Invalid, should be disposed")
            dispose()
        }

        return transferUtility ?: synchronized(this) {
            // getInstance repeats the validity check on the S3 provider, so one access can query
            // the repository twice.
            transferUtility ?: buildTransferUtility(context.get().applicationContext, amazonS3ClientProvider.get().getInstance()).apply {
                transferUtility = this
            }
        }
    }

    private fun buildTransferUtility(context: Context, s3: AmazonS3): TransferUtility {
        DevLog.i("buildInstance()")
        return TransferUtility.builder().context(context).s3Client(s3)
                .transferUtilityOptions(transferOptions).build()
    }

    fun isValid(): Boolean {
        return amazonS3ClientProvider.get().isValid()
    }

    /**
     * The S3 client is cleared as well, so the rebuilt utility cannot wrap a client holding old
     * credentials.
     */
    fun dispose() {
        DevLog.i("dispose()")
        transferUtility = null
        amazonS3ClientProvider.get().dispose()
    }

    companion object {
        /**
         * Allows up to four transfers to run at once on this utility's thread pool.
         */
        private val transferOptions = TransferUtilityOptions().apply {
            transferThreadPoolSize = 4
        }
    }
}
