/*
 * Puts the local upload and transfer state back into a restartable shape. It resets interrupted
 * uploads, cancels every S3 upload transfer and drops its records, then cancels and removes auto
 * uploads. execute runs six steps in a fixed order inside one Completable on the pruner executor's
 * scheduler and blocks the caller until they finish. Each step also blocks on its own repository
 * calls, so the steps never overlap. Repositories and the transfer utility are lazily obtained,
 * and nothing is resolved until a step first needs it.
 */
package com.pelbevia.android.service.upload

import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.pelbevia.android.data.TransferUtilityProvider
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.domain.executor.ContentPrunerExecutor
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.util.DevLog
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentPruner @Inject constructor(
    private val uploadRepository: Lazy<UploadRepository>,
    private val contentRepository: Lazy<ContentRepository>,
    private val transferUtilityProvider: Lazy<TransferUtilityProvider>,
    executor: Lazy<ContentPrunerExecutor>
) {
    init {
        DevLog.i("init()")
    }

    /**
     * Scheduler backed by the pruner executor, on which the pruning runs.
     */
    private val scheduler = Schedulers.from(executor.get())

    @Throws(Exception::class)
    fun execute() {
        DevLog.i("execute() STARTED")

        // blockingAwait rethrows the first error raised by any step, so the remaining steps are
        // skipped and execute throws.
        Completable.fromAction {
            clearCompletedUploads()
            clearCreatingUploads()
            clearUploadingUploads()
            clearOngoingTransfers()
            // This step must run before clearAutoUploads, because it reads content ids from the
            // auto uploads that the next step deletes.
            cancelCreatedAutoUploads()
            clearAutoUploads()
        }
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .blockingAwait()

        DevLog.i("execute() COMPLETED")
    }

    private fun clearCompletedUploads() {
        DevLog.i("clearCreatingUploads()")
        uploadRepository.get().clearCompletedUploads()
            .blockingAwait()
    }

    private fun clearCreatingUploads() {
        DevLog.i("clearCreatingUploads()")

        // Uploads that were being created are set back to be created again
        uploadRepository.get().creatingUploads
            .blockingGet()
            .map {
                // apply mutates each fetched upload in place and returns it, so save receives the
                // same objects with the new status; an empty list is still passed to save.
                it.apply {
                    uploadStatus = UploadStatus.READY_TO_CREATE
                }
            }
            .let {
                uploadRepository.get().save(it).blockingAwait()
            }
    }

    private fun clearUploadingUploads() {
        DevLog.i("clearUploadingUploads()")

        // Uploads that were uploading go back to created, without a transfer
        uploadRepository.get().uploadingUploads
            .blockingGet()
            .map {
                it.apply {
                    uploadStatus = UploadStatus.CREATED
                    // A transferId of 0 means no linked transfer, the same convention
                    // clearOngoingTransfers filters on.
                    transferId = 0
                }
            }
            .let {
                uploadRepository.get().save(it).blockingAwait()
            }
    }

    private fun clearOngoingTransfers() {
        DevLog.i("clearOngoingTransfers()")

        // Stop all possibly ongoing transfers
        transferUtilityProvider.get().instance.cancelAllWithType(TransferType.UPLOAD)

        // Then delete the transfer records of the uploads that have one
        val uploadsWithTransferId = uploadRepository.get().uploads
            .map { uploads ->
                uploads.filter { it.transferId != 0 }
            }
            .blockingGet()

        // For uploads with transferIds 0, 7 and 9, records 7 and 9 are deleted, and then both
        // uploads are saved with transferId 0.
        uploadsWithTransferId
            .map {
                it.transferId
            }
            .forEach {
                transferUtilityProvider.get().instance.deleteTransferRecord(it)
            }

        // Finally, remove the link between upload and transfer
        uploadsWithTransferId
            .map {
                it.apply {
                    transferId = 0
                }
            }
            .let {
                uploadRepository.get().save(it).blockingAwait()
            }
    }

    private fun cancelCreatedAutoUploads() {
        DevLog.i("cancelCreatedAutoUploads()")

        // Cancel the contents already created for auto uploads and delete the cancelled ones
        val contentIds = uploadRepository.get().autoUploads
            .blockingGet()
            .filterNot {
                it.contentId == null
            }
            .map {
                // This cannot be null here, because filterNot already dropped uploads without a
                // contentId.
                it.contentId!!
            }

        // When no auto upload has a content id, the cancel call is skipped entirely.
        if (contentIds.isNotEmpty()) {
            // Only the ids reported under ok are deleted locally, so contents whose cancellation
            // was not confirmed stay in the repository.
            val deletedContentIds = contentRepository.get().cancelContents(contentIds)
                .blockingGet()
                .ok
                .toSet()
            contentRepository.get().deleteByContentIds(deletedContentIds)
                .blockingAwait()
        }
    }

    private fun clearAutoUploads() {
        DevLog.i("clearAutoUploads()")
        uploadRepository.get().deleteAutoUploads()
            .blockingAwait()
    }
}
