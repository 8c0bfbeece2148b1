/*
 * Works out which media files on the device should be queued for upload and hands them to the
 * upload-creation interactor. For each synced folder id it loads the device files and drops those
 * already registered as uploads. It then drops files whose content hash matches content with
 * status DELETED, UPLOADED or OK, and files whose own content record is DELETED. The remaining
 * files are kept only if the current network type and upload settings allow them, and the
 * per-folder results are merged into one list. execute blocks its caller until that list is built
 * and any upload creation completes.
 */
package com.pelbevia.android.service.upload

import android.content.Context
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.data.hashing.ContentHashRepository
import com.pelbevia.android.data.media.MediaRepository
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.domain.executor.UploadRecalculatorExecutor
import com.pelbevia.android.domain.interactor.executeAsCompletable
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor
import com.pelbevia.android.model.SourceStatus
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.media.MediaFile
import com.pelbevia.android.util.media.MediaType
import dagger.Lazy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every dependency is Lazy, so each repository or interactor is obtained through get() only when
 * execute reaches it.
 */
@Singleton
class UploadRecalculator @Inject constructor(
    private val context: Lazy<Context>,
    private val contentRepository: Lazy<ContentRepository>,
    private val mediaRepository: Lazy<MediaRepository>,
    private val uploadRepository: Lazy<UploadRepository>,
    private val createUploadInteractor: Lazy<CreateUploadInteractor>,
    private var contentHashRepository: Lazy<ContentHashRepository>,
    executor: Lazy<UploadRecalculatorExecutor>
) {

    init {
        DevLog.i("init()")
    }

    /**
     * Built once from the injected executor, and used both for the folder pipeline and for upload
     * creation.
     */
    private val scheduler: Scheduler = Schedulers.from(executor.get())

    fun execute() {
        DevLog.i("execute() STARTED")
        val startTime = System.currentTimeMillis()
        // If there are no synced folder ids, the reduce seed, an empty list, is the result and
        // nothing is uploaded.
        val filesToUpload = Single
            .fromCallable { uploadRepository.get().currentSyncedFolderIds }
            .observeOn(scheduler)
            .flatMapPublisher { Flowable.fromIterable(it) }
            .doOnNext { DevLog.i("doOnNext() PROCESSED ON ${Thread.currentThread().name}") }
            .flatMapSingle { folderId ->
                mediaRepository.get().getMediaFilesByFolderId(folderId).map { deviceFiles ->
                    val registeredUploads = uploadRepository.get().uploads.blockingGet()
                    // Ids are compared as strings, so each device file's originalId is turned into
                    // a string before the contains checks below. Uploads are re-read for every
                    // folder.
                    val registeredFileIds = registeredUploads.map { it.originalId }.toList()

                    // 1. не зарегистрирован на этом устройстве
                    val deviceFilesUnregistered =
                        deviceFiles.filter { !registeredFileIds.contains(it.originalId.toString()) }

                    // Only unregistered files are looked up. A file for which no hash entry is
                    // returned cannot reach imageFilesNew, because that filter requires its id
                    // among the hash-derived origIds.
                    val deviceFileHashes = contentHashRepository.get().getHashesForOriginIds(deviceFilesUnregistered.map { it.originalId.toString() }).blockingGet()
                    val deviceFileContents = contentRepository.get().getContentsByShortHashes(deviceFileHashes.map { it.shash }).blockingGet()

                    // 2. не существует на ui без записи об удалении или загрузке
                    val imageFilesUniqueOrUpdated =
                        deviceFileHashes.filter { !deviceFileContents.filter { it.status == SourceStatus.DELETED || it.status == SourceStatus.UPLOADED || it.status == SourceStatus.OK }
                            .map { it.shash }.contains(it.shash) }

                    // A file whose content record by original id is DELETED is excluded below,
                    // even though its hash matched no content.
                    val imageFilesContents = contentRepository.get().getContentsByOriginalIds(imageFilesUniqueOrUpdated.map { it.origId }).blockingGet()

                    // дубликат удален
                    val imageFilesUniqueDeleted =
                        imageFilesContents.filter { it.status == SourceStatus.DELETED }.map { it.origId }

                    // новый (неопознанный) контент, либо обновленный файл контента, но не удаленный
                    val imageFilesNew = deviceFilesUnregistered.filter { imageFilesUniqueOrUpdated.map { it.origId }.contains(it.originalId.toString())
                            && !imageFilesUniqueDeleted.contains(it.originalId.toString())}

                    val application = context.get() as PelbeviaApplication
                    // blockingFirst waits for the first emitted network state before any file is
                    // filtered.
                    val state = application.networkObserver.networkState.blockingFirst()
                    val settings = uploadRepository.get().currentUploadSettings

                    // On MOBILE an image is kept only if imageAutoUpload and imageMobileDataUsage
                    // are both true, while on WIFI imageAutoUpload alone decides. Media types
                    // other than Image and Video are dropped on every network, and OTHER drops all
                    // files.
                    imageFilesNew.filter { mediaFile ->
                        when (state.networkType) {
                            NetworkObserver.NetworkType.WIFI -> when (mediaFile.mediaType) {
                                MediaType.Image -> settings.imageAutoUpload
                                MediaType.Video -> settings.videoAutoUpload
                                else -> false
                            }
                            NetworkObserver.NetworkType.MOBILE -> when (mediaFile.mediaType) {
                                MediaType.Image -> settings.imageMobileDataUsage && settings.imageAutoUpload
                                MediaType.Video -> settings.videoMobileDataUsage && settings.videoAutoUpload
                                else -> false
                            }
                            NetworkObserver.NetworkType.OTHER -> false
                        }
                    }
                }
            }
            .reduce(emptyList<MediaFile>(), { collected, list -> collected + list })
            .subscribeOn(scheduler)
            .doOnSubscribe {
                DevLog.i("doOnSubscribe() PROCESSED ON ${Thread.currentThread().name}")
            }
            .blockingGet()
        // Upload creation is skipped when no file qualifies.
        if (filesToUpload.isNotEmpty()) {
            createUploadInteractor.get().executeAsCompletable(CreateUploadInteractor.Parameters(filesToUpload, false))
                .subscribeOn(scheduler)
                .doOnSubscribe {
                    DevLog.i("doOnSubscribe() PROCESSED ON ${Thread.currentThread().name}")
                }
                .blockingAwait()
        }
        // Elapsed milliseconds since execute started, covering both blocking steps.
        DevLog.i("execute() COMPLETED in ${System.currentTimeMillis() - startTime}")
    }
}
