/*
 * Holds one set of AWS credentials with an expiration time in milliseconds, decides whether they
 * are usable, and builds them from an encrypted JSON payload.
 */
package com.pelbevia.android.data.aws.model

import com.pelbevia.android.util.Security

import org.json.JSONObject

data class AWSCredentials(
    val accessKey: String,
    val secretKey: String,
    val securityToken: String,
    val expirationDate: Long
) {
    // Credentials count as expired ten minutes before their actual expiration date
    val valid: Boolean
        get() {
            // All four fields must be set. With expirationDate 1,000,000, valid is true only while
            // currentTimeMillis is below 1,600,000.
            return accessKey != "" && secretKey != "" && securityToken != "" && expirationDate != 0L && System.currentTimeMillis() - 600000 < expirationDate
        }

    companion object {
        fun fromEncrypted(
            awsKey: String,
            encryptedCredentials: String
        ): AWSCredentials {
            // If the payload's JSON lacks any of the four fields, getString or getLong throws a
            // JSONException.
            val decryptedCredentials = Security.unwrapAesDecryptedString(encryptedCredentials, awsKey)

            val credentialsObject = JSONObject(decryptedCredentials)

             return AWSCredentials(
                 accessKey = credentialsObject.getString("accessKey"),
                 secretKey = credentialsObject.getString("secretKey"),
                 securityToken = credentialsObject.getString("securityToken"),
                 expirationDate = credentialsObject.getLong("expirationDate")
             )
        }
    }
}
