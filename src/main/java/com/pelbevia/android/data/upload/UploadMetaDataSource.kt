/*
 * Defines storage for upload preferences and synced folder ids. Each is offered both as a Flowable
 * for observers and as a current value for synchronous reads. The enums are read by Jackson
 * through from. It matches names without regard to case, then tries exact legacy strings, and
 * otherwise falls back to DEFAULT, so an unrecognized string gives DEFAULT instead of an error.
 * The setters take these enums, while UploadSettings holds the results as booleans.
 */
package com.pelbevia.android.data.upload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import io.reactivex.Completable
import io.reactivex.Flowable

interface UploadMetaDataSource {

    enum class AutoUpload(@get:JsonValue val abbrev: String) {
        ON("ON"), OFF("OFF"), DEFAULT("DEFAULT");

        companion object {
            @JvmStatic
            @JsonCreator
            fun from(abbrev: String): AutoUpload {
                // The input is uppercased before comparing, so "on" gives ON. "auto_upload_on"
                // fails here and also in fromLegacyValue, which compares exactly, so it ends as
                // DEFAULT.
                val upload = values().firstOrNull { it.abbrev == abbrev.toUpperCase() }
                return upload ?: fromLegacyValue(abbrev) ?: DEFAULT
            }

            private fun fromLegacyValue(abbrev: String): AutoUpload? {
                // Video and non-video legacy strings map to the same value, so
                // "AUTO_UPLOAD_VIDEO_OFF" and "AUTO_UPLOAD_OFF" both yield OFF.
                return when (abbrev) {
                    "AUTO_UPLOAD_VIDEO_ON" -> ON
                    "AUTO_UPLOAD_ON" -> ON
                    "AUTO_UPLOAD_VIDEO_OFF" -> OFF
                    "AUTO_UPLOAD_OFF" -> OFF
                    "DEFAULT" -> DEFAULT
                    else -> null
                }
            }
        }
    }

    enum class MobileDataUsage(@get:JsonValue val abbrev: String) {
        ON("ON"), OFF("OFF"), DEFAULT("DEFAULT");

        companion object {
            @JvmStatic
            @JsonCreator
            fun from(abbrev: String): MobileDataUsage {
                // Resolves the same way as AutoUpload.from: a case-insensitive name match, then
                // exact legacy names such as "MOBILE_VIDEO_ON" giving ON, and otherwise DEFAULT.
                val upload = values().firstOrNull { it.abbrev == abbrev.toUpperCase() }
                return upload ?: fromLegacyValue(abbrev) ?: DEFAULT
            }

            private fun fromLegacyValue(abbrev: String): MobileDataUsage? {
                return when (abbrev) {
                    "MOBILE_VIDEO_ON" -> ON
                    "MOBILE_ON" -> ON
                    "MOBILE_VIDEO_OFF" -> OFF
                    "MOBILE_OFF" -> OFF
                    "DEFAULT" -> DEFAULT
                    else -> null
                }
            }
        }
    }

    /**
     * Holds two boolean flags for images and two for videos: one for auto-upload and one for
     * mobile data usage.
     */
    data class UploadSettings(
        val imageAutoUpload: Boolean,
        val imageMobileDataUsage: Boolean,
        val videoAutoUpload: Boolean,
        val videoMobileDataUsage: Boolean
    )

    fun setImageAutoUploadSetting(mode: AutoUpload)

    fun setImageMobileDataUsage(mode: MobileDataUsage)

    fun setVideoAutoUploadSetting(mode: AutoUpload)

    fun setVideoMobileDataUsage(mode: MobileDataUsage)

    val uploadSettings: Flowable<UploadSettings>

    val uploadSettingsUnderEdit: Flowable<Boolean>

    var currentUploadSettingsUnderEdit: Boolean

    val currentUploadSettings: UploadSettings

    val syncedFolderIds: Flowable<Set<String>>

    val currentSyncedFolderIds: Set<String>

    fun addSyncedFolderId(folderId: String): Completable

    fun addSyncedFolderIds(folderIds: Set<String>): Completable

    fun removeSyncedFolderId(folderId: String): Completable

    fun clearSyncedFolderIds(): Completable

    fun clear(): Completable
}
