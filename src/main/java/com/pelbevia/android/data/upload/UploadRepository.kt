/*
 * Combines settings and synced-folder metadata from one source with stored upload records from
 * another, behind one injectable singleton. Most members pass straight through, while the change
 * stream, the upload list and the completed-upload cleanup read local uploads on the injected
 * database scheduler. Several helpers block the calling thread with blockingFirst, blockingGet or
 * blockingAwait, so they must not run on a thread those sources need. The settings setters return
 * Completables that do nothing until subscribed, and switching an auto-upload setting OFF also
 * switches its mobile data usage OFF.
 */
package com.pelbevia.android.data.upload

import com.pelbevia.android.dependencies.qualifiers.DbScheduler
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.util.DevLog
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UploadRepository @Inject constructor(
        @DbScheduler private val scheduler: Scheduler,
        private val metaDataSource: UploadMetaDataSource,
        private val localDataSource: UploadLocalDataSource) {

    /**
     * Shared across subscribers: autoConnect subscribes upstream on the first subscriber and stays
     * connected after all leave, and replay(1) hands each late subscriber the latest emission at
     * once. Each emission is logged with the thread it was processed on.
     */
    val uploadsChanged = localDataSource.getUploadChange()
            .doOnNext {
                DevLog.i("uploads - EMITTED - $it - PROCESSED ON ${Thread.currentThread().name}")
            }
            .subscribeOn(scheduler)
            .replay(1)
            .autoConnect()

    val syncedFolders = metaDataSource.syncedFolderIds

    val uploadSettingsUnderEdit = metaDataSource.uploadSettingsUnderEdit

    /**
     * A getter, so each access builds a new chain that queries again on the database scheduler
     * when subscribed.
     */
    val uploads get() = localDataSource.getUploads()
            .subscribeOn(scheduler)

    fun getUploadsOriginalIds() = localDataSource.getUploadsOriginalIds()

    fun addSyncedFolder(folderId: String) = metaDataSource.addSyncedFolderId(folderId)

    fun addSyncedFolders(folderIds: Set<String>) = metaDataSource.addSyncedFolderIds(folderIds)

    /**
     * The mobile data write runs only after the auto-upload write completes without error, so OFF
     * never leaves mobile data usage ON; other values leave it untouched.
     */
    fun setImageAutoUploadSetting(setting: UploadMetaDataSource.AutoUpload) =
            Completable.fromAction { metaDataSource.setImageAutoUploadSetting(setting) }
                    .doOnComplete {
                        if (setting == UploadMetaDataSource.AutoUpload.OFF) {
                            metaDataSource.setImageMobileDataUsage(UploadMetaDataSource.MobileDataUsage.OFF)
                        }
                    }

    fun setImageMobileDataUsage(setting: UploadMetaDataSource.MobileDataUsage) =
            Completable.fromAction { metaDataSource.setImageMobileDataUsage(setting) }

    fun setVideoAutoUploadSetting(setting: UploadMetaDataSource.AutoUpload) =
            Completable.fromAction { metaDataSource.setVideoAutoUploadSetting(setting) }
                    .doOnComplete {
                        if (setting == UploadMetaDataSource.AutoUpload.OFF) {
                            metaDataSource.setVideoMobileDataUsage(UploadMetaDataSource.MobileDataUsage.OFF)
                        }
                    }

    fun setVideoMobileDataUsage(setting: UploadMetaDataSource.MobileDataUsage) =
            Completable.fromAction { metaDataSource.setVideoMobileDataUsage(setting) }

    /**
     * Unlike the setters above, this writes synchronously and returns nothing; the allowed checks
     * below read this flag.
     */
    fun setUploadSettingsUnderEdit(value: Boolean) {
        metaDataSource.currentUploadSettingsUnderEdit = value
    }

    val currentUploadSettings get() = metaDataSource.currentUploadSettings

    val uploadSettings get() = metaDataSource.uploadSettings

    /**
     * Blocks until uploadSettings emits its first value. The result is true only when image auto
     * upload is on and settings are not being edited; for example, on with editing true gives
     * false.
     */
    fun isImageAutoUploadAllowed() =
            metaDataSource.uploadSettings.blockingFirst().imageAutoUpload
                    && !metaDataSource.currentUploadSettingsUnderEdit

    fun isVideoAutoUploadAllowed() =
            metaDataSource.uploadSettings.blockingFirst().videoAutoUpload
                    && !metaDataSource.currentUploadSettingsUnderEdit

    /**
     * These read the current snapshot directly and never block, unlike the allowed checks above.
     */
    fun isImageAutoUploadOn() = metaDataSource.currentUploadSettings.imageAutoUpload
    fun isVideoAutoUploadOn() = metaDataSource.currentUploadSettings.videoAutoUpload
    fun isImageMobileDataUsageOn() = metaDataSource.currentUploadSettings.imageMobileDataUsage
    fun isVideoMobileDataUsageOn() = metaDataSource.currentUploadSettings.videoMobileDataUsage

    fun getPendingUploads() = localDataSource.getPendingUploads()

    fun getUploadsByOriginalIds(originalIds: Set<String>) = localDataSource
            .getUploadsByOriginalIds(originalIds)
            .doOnSuccess {
                // Trace message is built but not emitted
                "getUploadsByOriginalIds - SUCCEEDED - PROCESSED ON ${Thread.currentThread().name}"
            }

    val uploadProgress get() = localDataSource.getUploadProgress()

    val creatingUploads get() = localDataSource.getCreatingUploads()

    val uploadingUploads get() = localDataSource.getUploadingUploads()

    val autoUploads get() = localDataSource.getAutoUploads()

    fun getUploadByOriginalId(originalId: String) = localDataSource.getUploadByOriginalId(originalId)

    fun save(upload: UploadItem) = localDataSource.save(upload)
            .doOnComplete {
                // Trace message is built but not emitted
                "saveContent - COMPLETED - PROCESSED ON ${Thread.currentThread().name}"
            }

    fun save(uploads: List<UploadItem>) = localDataSource.save(uploads)
            .doOnComplete {
                // Trace message is built but not emitted
                "saveContent - COMPLETED - PROCESSED ON ${Thread.currentThread().name}"
            }

    fun deleteUploads() = localDataSource.deleteUploads()

    fun deleteManualUploads() =
            localDataSource.deleteAllManualUploads()
                    .doOnComplete {
                        // Trace message is built but not emitted
                        "deleteAllManualUploads - COMPLETED - PROCESSED ON ${Thread.currentThread().name}"
                    }

    fun deleteAutoUploads() = localDataSource.deleteAutoUploads()

    fun deleteByContentIds(contentIds: List<String>) =
            localDataSource.deleteByContentIds(contentIds.toSet())
                    .doOnComplete {
                        // Trace message is built but not emitted
                        "deleteByContentIds - COMPLETED - PROCESSED ON ${Thread.currentThread().name}"
                    }

    fun deleteByOriginalIds(originalIds: Set<String>) = localDataSource.deleteByOriginalIds(originalIds)

    fun removeSyncedFolder(folderId: String) = metaDataSource.removeSyncedFolderId(folderId)

    fun clearSyncedFolders() = metaDataSource.clearSyncedFolderIds()

    val currentSyncedFolderIds get() = metaDataSource.currentSyncedFolderIds

    /**
     * Local records are deleted only after the metadata clear completes; if that clear fails, the
     * local delete never starts.
     */
    fun clear() = metaDataSource.clear().andThen(localDataSource.deleteAll())

    /**
     * Blocks twice. Uploads are deleted only when nothing is pending: zero pending uploads
     * triggers deleteUploads, while three pending leaves everything in place.
     */
    fun cleanUpUploadsIfNeeded() {
        val pendingUploads = getPendingUploads().blockingGet()
        if (pendingUploads.isEmpty()) {
            deleteUploads().blockingAwait()
        }
    }

    fun getCreatedUploads(limit: Int) = localDataSource.getCreatedUploads(limit)

    fun getReadyToCreateUploads(limit: Int) = localDataSource.getReadyToCreateUploads(limit)

    /**
     * Loads the upload list once, streams its items, keeps those with status UPLOADED and gathers
     * them into one list. toList still emits when nothing matches, so the delete below then gets
     * an empty set.
     */
    fun clearCompletedUploads(): Completable =
            uploads
                    .flatMapPublisher { Flowable.fromIterable(it) }
                    .filter { it.uploadStatus == UploadStatus.UPLOADED }
                    .toList()
                    .flatMapCompletable {
                        // Uploads that share an original id collapse into one entry of the set.
                        localDataSource.deleteByOriginalIds(it.map { it.originalId }.toSet())
                    }
}
