/*
 * Hands out one shared S3 client built from session credentials that the AWS repository fetches
 * for this device. Each getInstance call first asks the repository whether the stored credentials
 * are still valid and drops the cached client if not. The next build then fetches fresh
 * credentials. Creation uses double-checked locking on the volatile field, so threads that race
 * past an empty field build only one client. Every client shares one ClientConfiguration, and when
 * a backend URL is configured the client targets that host instead of the default regional
 * endpoint.
 */
package com.pelbevia.android.data

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.pelbevia.android.data.aws.AWSRepository
import com.pelbevia.android.data.aws.model.AWSCredentials
import com.pelbevia.android.dependencies.qualifiers.DeviceUID
import com.pelbevia.android.network.OkHttpClientProvider
import com.pelbevia.android.util.DevLog
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AmazonS3ClientProvider @Inject constructor(@DeviceUID
                                                 private val deviceUid: String,
                                                 private val awsRepository: Lazy<com.pelbevia.android.data.aws.AWSRepository>) {
    @Volatile private var client: AmazonS3Client? = null

    /**
     * This blocks the calling thread twice at most: once for the validity check, and once more for
     * the credential fetch when no client is cached.
     */
    fun getInstance(): AmazonS3Client {
        if (!isValid()) {
            DevLog.i("Invalid, should be disposed")
            dispose()
        }

        return client ?: synchronized(this) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // fetching credentials and building a second client.
            client ?: awsRepository.get().getAWSCredentials(deviceUid).blockingGet().let {
                buildClient(it).apply {
                    this@AmazonS3ClientProvider.client = this
                }
            }
        }
    }

    private fun buildClient(credentials: AWSCredentials): AmazonS3Client {
        DevLog.i("buildAmazonS3Client()")
        val awsCredentials = with(credentials) {
            BasicSessionCredentials(accessKey, secretKey, securityToken)
        }
        return AmazonS3Client(awsCredentials, clientConfiguration).apply {
            setRegion(Region.getRegion(Regions.EU_WEST_1))
            OkHttpClientProvider.backendUrl()?.let {
                setEndpoint("${it.scheme()}://${it.host()}:${it.port()}")
                setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
            }
        }
    }

    fun isValid(): Boolean {
        return awsRepository.get().isAwsCredentialValid().blockingGet()
    }

    /**
     * Only the cached reference is cleared. The next getInstance call rebuilds the client with
     * freshly fetched credentials.
     */
    fun dispose() {
        DevLog.i("dispose()")
        client = null
    }

    companion object {
        /**
         * These settings are shared by every client this class builds: a 30 second connect
         * timeout, a 60 second socket timeout and at most two pooled connections.
         */
        private val clientConfiguration = ClientConfiguration().apply {
            connectionTimeout = 30 * 1000
            socketTimeout = 60 * 1000
            maxConnections = 2
        }
    }
}
