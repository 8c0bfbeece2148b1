/*
 * Stores, reads back and clears cached AWS credentials, each as a deferred Rx operation.
 */
package com.pelbevia.android.data.aws

import com.pelbevia.android.data.aws.model.AWSCredentials

import io.reactivex.Completable
import io.reactivex.Single

interface AWSLocalDataSource {
    fun saveAWSCredentials(credentials: AWSCredentials): Completable
    fun getAWSCredentials(): Single<AWSCredentials>
    fun clear() : Completable
}
