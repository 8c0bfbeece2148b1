/*
 * Implements AWSRemoteDataSource by forwarding both calls unchanged to AWSApi, so callers receive
 * the same deferred Singles without extra mapping or caching.
 */
package com.pelbevia.android.data.aws.remote

import com.pelbevia.android.data.aws.AWSRemoteDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AWSServerDataSource @Inject constructor(
        private val awsApi: AWSApi
) : AWSRemoteDataSource {

    override fun getAWSKey(deviceUID: String) = awsApi.getAWSKey(deviceUID)

    override fun getAWSCredentials(deviceUID: String, awsKey: String) =
            awsApi.getAWSCredentials(deviceUID, awsKey)

}
