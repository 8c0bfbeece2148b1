/*
 * Serves AWS credentials from local storage while they are still valid. Otherwise it fetches a key
 * and encrypted credentials remotely, decrypts them, stores them and returns the stored copy. The
 * local source is read first on every request, so a single successful fetch lets later calls skip
 * the network until the credentials stop being valid.
 */
package com.pelbevia.android.data.aws

import com.pelbevia.android.data.aws.model.AWSCredentials

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AWSRepository @Inject constructor(
    private val localDataSource: AWSLocalDataSource,
    private val remoteDataSource: AWSRemoteDataSource
) {
    fun isAwsCredentialValid(): Single<Boolean> =
        localDataSource.getAWSCredentials()
            .map { it.valid }

    fun getAWSCredentials(deviceUID: String): Single<AWSCredentials> =
        localDataSource.getAWSCredentials().flatMap {
            when (it.valid) {
                true -> Single.just(it)
                false -> fetchAWSCredentials(deviceUID)
            }
        }

    /**
     * The second remote call needs the key from the first, and the same key decrypts the response.
     * After the save completes, the credentials are read back from local storage, so the caller
     * receives what was persisted.
     */
    private fun fetchAWSCredentials(deviceUID: String): Single<AWSCredentials> =
        remoteDataSource
            .getAWSKey(deviceUID)
            .flatMap { awsKeyResponse ->
            val awsKey = awsKeyResponse.awsKey
            remoteDataSource.getAWSCredentials(deviceUID, awsKey).map {
                AWSCredentials.fromEncrypted(awsKey, it.awsCredentials)
            }
        }.flatMapCompletable {
            localDataSource.saveAWSCredentials(it)
        }.andThen(localDataSource.getAWSCredentials())

    fun clear() : Completable = localDataSource.clear()
}
