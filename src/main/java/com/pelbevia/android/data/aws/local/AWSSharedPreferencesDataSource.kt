/*
 * Keeps AWS credentials in the injected user SharedPreferences under four fixed keys, one for each
 * field. Saving and clearing run as Completables that commit synchronously when subscribed.
 * Reading builds an AWSCredentials from whatever is stored and fills missing values with empty
 * strings and zero.
 */
package com.pelbevia.android.data.aws.local

import android.content.SharedPreferences

import com.pelbevia.android.data.aws.AWSLocalDataSource
import com.pelbevia.android.data.aws.model.AWSCredentials
import com.pelbevia.android.dependencies.qualifiers.UserPreferences

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AWSSharedPreferencesDataSource @Inject constructor(
    @UserPreferences
    private val preferences: SharedPreferences
) : AWSLocalDataSource {

    override fun saveAWSCredentials(credentials: AWSCredentials): Completable =
        Completable.fromAction {
            // commit() writes synchronously, so the values are stored by the time the Completable
            // completes and a following read sees them.
            preferences.edit()
                .putString(SP_S3_ACCESS_KEY, credentials.accessKey)
                .putString(SP_S3_SECRET_KEY, credentials.secretKey)
                .putString(SP_S3_SECURITY_TOKEN, credentials.securityToken)
                .putLong(SP_S3_EXPIRATION_DATE, credentials.expirationDate)
                .commit()
        }

    override fun getAWSCredentials(): Single<AWSCredentials> =
        Single.fromCallable {
            preferences.run {
                // Missing keys yield empty strings and a zero date, which AWSCredentials.valid
                // treats as invalid, so an empty store makes the repository fetch.
                val accessKey = getString(SP_S3_ACCESS_KEY, "")
                val secretKey = getString(SP_S3_SECRET_KEY, "")
                val securityToken = getString(SP_S3_SECURITY_TOKEN, "")
                // Older installs may have stored the expiration date as a string
                val expirationDate = try {
                    getLong(SP_S3_EXPIRATION_DATE, 0)
                } catch (e: ClassCastException) {
                    // A stored string such as "12345" is parsed to 12345L. A non-numeric value
                    // makes toLong throw, and the Single fails with that error.
                    getString(SP_S3_EXPIRATION_DATE, "0").toLong()
                }
                AWSCredentials(
                    accessKey,
                    secretKey,
                    securityToken,
                    expirationDate
                )
            }

        }

    override fun clear(): Completable  =
        Completable.fromAction {
            // Removes only the four credential keys and leaves other user preferences in place.
            preferences.edit()
                .remove(SP_S3_ACCESS_KEY)
                .remove(SP_S3_SECRET_KEY)
                .remove(SP_S3_SECURITY_TOKEN)
                .remove(SP_S3_EXPIRATION_DATE)
                .commit()
        }

    companion object {
        private const val SP_S3_ACCESS_KEY = "com.pelbevia.android.SP_S3_ACCESS_KEY"
        private const val SP_S3_SECRET_KEY = "com.pelbevia.android.SP_S3_SECRET_KEY"
        private const val SP_S3_SECURITY_TOKEN = "com.pelbevia.android.SP_S3_SECURITY_TOKEN"
        private const val SP_S3_EXPIRATION_DATE = "com.pelbevia.android.SP_S3_EXPIRATION_DATE"
    }
}
