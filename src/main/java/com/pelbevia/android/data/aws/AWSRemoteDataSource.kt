/*
 * Remote lookups keyed by device ID: one returns a key, the other takes that ID and a key and
 * returns credentials.
 */
package com.pelbevia.android.data.aws

import com.pelbevia.android.data.aws.remote.response.AWSCredentialsResponse
import com.pelbevia.android.data.aws.remote.response.AWSKeyResponse

import io.reactivex.Single

interface AWSRemoteDataSource {
    fun getAWSKey(deviceUID: String) : Single<AWSKeyResponse>
    fun getAWSCredentials(deviceUID: String, awsKey: String): Single<AWSCredentialsResponse>
}
