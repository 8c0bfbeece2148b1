/*
 * Stores upload-related state in the app's SharedPreferences through RxSharedPreferences. That
 * state is a flag for settings under edit, a set of synced folder ids, and four per-media enum
 * settings for auto upload and mobile data use. Each value has one typed preference wrapper. The
 * current* properties read it synchronously, and Flowables emit the stored value on subscription
 * and again after each change. Folder-id changes and clear() are deferred Completables that do
 * nothing until subscribed, while the four enum setters write at once. Once a key is deleted,
 * reads fall back to the default given when its wrapper was built.
 */
package com.pelbevia.android.data.upload.meta

import android.content.SharedPreferences

import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.pelbevia.android.data.upload.UploadMetaDataSource
import com.pelbevia.android.data.upload.UploadMetaDataSource.AutoUpload
import com.pelbevia.android.data.upload.UploadMetaDataSource.MobileDataUsage
import com.pelbevia.android.data.upload.UploadMetaDataSource.UploadSettings
import com.pelbevia.android.dependencies.qualifiers.AppPreferences
import com.pelbevia.android.util.DevLog

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Function4

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means every caller shares these wrappers and sees the same change notifications.
 */
@Singleton
class UploadSharedPreferencesDataSource @Inject constructor(
        @AppPreferences private val sharedPreferences: SharedPreferences
) : UploadMetaDataSource {

    companion object {

        /**
         * These strings are the stored keys, so renaming one leaves values saved under the old key
         * unread.
         */
        private const val PREFS_KEY_SETTINGS_UNDER_EDIT = "com.pelbevia.android.PREFS_KEY_SETTINGS_UNDER_EDIT"
        private const val PREFS_FOLDERS_WHITELIST = "com.pelbevia.android.PREFS_FOLDERS_WHITELIST"

        private const val SP_AUTO_UPLOAD_SETTINGS = "com.pelbevia.android.SP_AUTO_UPLOAD_SETTINGS"
        private const val SP_NETWORK_UPLOAD_SETTINGS = "com.pelbevia.android.SP_NETWORK_UPLOAD_SETTINGS"
        private const val SP_AUTO_UPLOAD_SETTINGS_VIDEO = "com.pelbevia.android.SP_AUTO_UPLOAD_VIDEO_SETTINGS"
        private const val SP_NETWORK_UPLOAD_SETTINGS_VIDEO = "com.pelbevia.android.SP_NETWORK_UPLOAD_SETTINGS_VIDEO"
    }

    private val rxPreferences = RxSharedPreferences.create(sharedPreferences)

    private val uploadSettingsUnderEditPreference = rxPreferences.getBoolean(PREFS_KEY_SETTINGS_UNDER_EDIT, false)
    private val syncedFolderIdsPreference = rxPreferences.getStringSet(PREFS_FOLDERS_WHITELIST, emptySet())
    /**
     * A missing key reads as AutoUpload.DEFAULT; the converter maps the stored string to the enum
     * and back.
     */
    private val imageAutoUploadSettingsPreference = rxPreferences
            .getObject(SP_AUTO_UPLOAD_SETTINGS, AutoUpload.DEFAULT, imageAutoUploadSettingsConverter)
    private val videoAutoUploadSettingsPreference = rxPreferences
            .getObject(SP_AUTO_UPLOAD_SETTINGS_VIDEO, AutoUpload.DEFAULT, videoAutoUploadSettingsConverter)
    private val imageMobileDataUsagePreference = rxPreferences
            .getObject(SP_NETWORK_UPLOAD_SETTINGS, MobileDataUsage.DEFAULT, imageMobileDataUsageSettingsConverter)
    private val videoMobileDataUsagePreference = rxPreferences
            .getObject(SP_NETWORK_UPLOAD_SETTINGS_VIDEO, MobileDataUsage.DEFAULT, videoMobileDataUsageSettingsConverter)


    /**
     * Emits the stored flag on subscription and after each change, logging every emitted value;
     * LATEST keeps only the newest value when a subscriber falls behind.
     */
    override val uploadSettingsUnderEdit: Flowable<Boolean>
        get() = uploadSettingsUnderEditPreference.asObservable()
                .toFlowable(BackpressureStrategy.LATEST)
                .doOnNext { DevLog.i("uploadSettingsUnderEdit changed to $it") }

    /**
     * Reads and writes the same key that uploadSettingsUnderEdit observes, so a changed value set
     * here reaches those subscribers.
     */
    override var currentUploadSettingsUnderEdit: Boolean
        get() = uploadSettingsUnderEditPreference.get()
        set(value) {
            uploadSettingsUnderEditPreference.set(value)
        }

    override val syncedFolderIds: Flowable<Set<String>>
        get() = syncedFolderIdsPreference
                .asObservable()
                .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Synchronous snapshot; it is the empty set when nothing has been saved.
     */
    override val currentSyncedFolderIds: Set<String>
        get() = syncedFolderIdsPreference.get()

    override fun addSyncedFolderId(folderId: String): Completable {
        return addSyncedFolderIds(setOf(folderId))
    }

    /**
     * When subscribed, writes the union of the stored and given ids, so duplicates collapse:
     * stored {"a","b"} plus {"b","c"} saves {"a","b","c"}. Reading and writing are two separate
     * preference calls inside one action.
     */
    override fun addSyncedFolderIds(folderIds: Set<String>): Completable {
        return Completable.fromAction {
            val set = (syncedFolderIdsPreference.get() + folderIds)
            syncedFolderIdsPreference.set(set)
        }
    }

    /**
     * Saves the stored set minus folderId; an id that is not present leaves the set as it was.
     * Removing the last id stores an empty set rather than deleting the key.
     */
    override fun removeSyncedFolderId(folderId: String): Completable {
        return Completable.fromAction {
            syncedFolderIdsPreference.get()
                    .asSequence()
                    .filter { it != folderId }
                    .toSet()
                    .let(syncedFolderIdsPreference::set)
        }
    }

    /**
     * After deletion, reads return the empty default again.
     */
    override fun clearSyncedFolderIds(): Completable {
        return Completable.fromAction {
            syncedFolderIdsPreference.delete()
        }
    }

    /**
     * combineLatest waits until all four sources have emitted. Each source emits its stored value
     * on subscription, so the first UploadSettings arrives at once. Later, a change to any one
     * setting yields a new object that carries the other three unchanged.
     */
    override val uploadSettings: Flowable<UploadSettings>
        get() = Flowable.combineLatest(
                imageAutoUploadSettingsPreference.asObservable().toFlowable(BackpressureStrategy.LATEST),
                imageMobileDataUsagePreference.asObservable().toFlowable(BackpressureStrategy.LATEST),
                videoAutoUploadSettingsPreference.asObservable().toFlowable(BackpressureStrategy.LATEST),
                videoMobileDataUsagePreference.asObservable().toFlowable(BackpressureStrategy.LATEST),
                Function4<AutoUpload, MobileDataUsage, AutoUpload, MobileDataUsage, UploadSettings> { imageAutoUpload, imageMobileDataUsage, videoAutoUpload, videoMobileDataUsage ->
                    toUploadSettings(imageAutoUpload, imageMobileDataUsage, videoAutoUpload, videoMobileDataUsage)
                }
        )

    /**
     * Uses the same mapping as toUploadSettings but reads synchronously. Both rely on the
     * positional order image auto, image mobile, video auto, video mobile in the UploadSettings
     * constructor.
     */
    override val currentUploadSettings: UploadSettings
        get() = UploadSettings(
                imageAutoUploadSettingsPreference.get() == AutoUpload.ON,
                imageMobileDataUsagePreference.get() == MobileDataUsage.ON,
                videoAutoUploadSettingsPreference.get() == AutoUpload.ON,
                videoMobileDataUsagePreference.get() == MobileDataUsage.ON
        )

    /**
     * Each enum becomes true only when it equals ON; every other value maps to false.
     */
    private fun toUploadSettings(
            imageAutoUploadSetting: AutoUpload,
            imageMobileDataUsageSetting: MobileDataUsage,
            videoAutoUploadSetting: AutoUpload,
            videoMobileDataUsageSetting: MobileDataUsage
    ): UploadSettings {
        return UploadSettings(
                imageAutoUploadSetting == AutoUpload.ON,
                imageMobileDataUsageSetting == MobileDataUsage.ON,
                videoAutoUploadSetting == AutoUpload.ON,
                videoMobileDataUsageSetting == MobileDataUsage.ON
        )
    }

    /**
     * Writes immediately when called, unlike the folder-id methods, and a changed value makes
     * uploadSettings emit again.
     */
    override fun setImageAutoUploadSetting(setting: AutoUpload) {
        imageAutoUploadSettingsPreference.set(setting)
    }

    override fun setImageMobileDataUsage(setting: MobileDataUsage) {
        imageMobileDataUsagePreference.set(setting)
    }

    override fun setVideoAutoUploadSetting(setting: AutoUpload) {
        videoAutoUploadSettingsPreference.set(setting)
    }

    override fun setVideoMobileDataUsage(setting: MobileDataUsage) {
        videoMobileDataUsagePreference.set(setting)
    }

    /**
     * Deletes all six keys when subscribed. Every read afterwards returns its default: false, an
     * empty set, AutoUpload.DEFAULT or MobileDataUsage.DEFAULT.
     */
    override fun clear(): Completable {
        return Completable.fromAction {
            uploadSettingsUnderEditPreference.delete()
            syncedFolderIdsPreference.delete()
            imageAutoUploadSettingsPreference.delete()
            videoAutoUploadSettingsPreference.delete()
            imageMobileDataUsagePreference.delete()
            videoMobileDataUsagePreference.delete()
        }
    }
}
