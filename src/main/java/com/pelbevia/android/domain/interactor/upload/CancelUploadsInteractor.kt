package com.pelbevia.android.domain.interactor.upload

import com.pelbevia.android.data.TransferUtilityProvider
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.util.DevLog
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Cancels uploads based on a CancelType.
 *
 *
 * It does so my:
 *  1. Resolving which in-progress uploads should be cancelled
 *  1. Marking them as READY_TO_CANCEL if we have not started uploading them via AWS yet
 *  1. Marking them as READY_TO_CANCEL if we have started uploading them via AWS
 *  1. Cancelling any records we have on the REST side if they were marked as READY_TO_CANCEL
 *  1. Deleting all these items from our database if they are READY_TO_CANCEL
 *
 * The effect is that an upload will either be cancelled now or eventually.
 */
class CancelUploadsInteractor @Inject constructor(
        private val uploadRepository: Lazy<UploadRepository>,
        private val contentRepository: Lazy<ContentRepository>,
        private val transferUtilityProvider: Lazy<TransferUtilityProvider>,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread)
    : CompletableUseCase<CancelUploadsInteractor.Parameters>(threadExecutor, postExecutionThread) {

    companion object

    data class Parameters(val cancelType: CancelType)
    enum class CancelType { INVALID, ALL }

    override fun buildUseCaseObservable(parameters: CancelUploadsInteractor.Parameters): Completable {
        // Steps run strictly in order: save, cancel the transfers, wait for status, cancel
        // remotely, then delete. Deleting before the wait would leave the watch looking at records
        // that are gone.
        return uploadRepository.get().uploads
                .map { uploads ->
                    val currentSyncedFolderIds = uploadRepository.get().currentSyncedFolderIds
                    // The synced folder ids are read once per emission of uploads, so every item
                    // in this pass is checked against the same set.
                    uploads.filter {
                        when(parameters.cancelType) {
                            // Find uploads that are: auto uploads, not in any folder that is still synced, and
                            // which are not already done uploading.
                            CancelUploadsInteractor.CancelType.INVALID ->
                                it.isAutoUpload &&
                                        !currentSyncedFolderIds.contains(it.bucketId) &&
                                        it.uploadStatus != UploadStatus.UPLOADED
                            // Find uploads that are: in progress
                            CancelUploadsInteractor.CancelType.ALL ->
                                when(it.uploadStatus){
                                    // For ALL, only these four statuses count as in progress.
                                    // Uploads that are uploaded or already READY_TO_CANCEL are
                                    // skipped.
                                    UploadStatus.CREATED,
                                    UploadStatus.UPLOADING,
                                    UploadStatus.UPLOAD_PAUSED,
                                    UploadStatus.FAILED -> true
                                    else -> false
                                }
                        }
                    }
                }.flatMapCompletable { uploads ->
                    if (uploads.isEmpty()) {
                        // An empty match completes at once, with no save, cancel or delete.
                        DevLog.i("Items to cancel NOT FOUND")
                        // There are no uploads to cancel, so we're done.
                        Completable.complete()
                    } else {
                        // Even if only some uploads have a contentId or a transfer, the whole list
                        // still goes through every step, and all of them are deleted at the end.
                        DevLog.i("Items to cancel FOUND: $uploads")

                        // Mark all the records we haven't started uploading as ready to cancel
                        val uploadsReadyToCancelWithoutAws = uploads.filter { it.transferId == 0 }
                                .map { it.apply{ it.uploadStatus = UploadStatus.READY_TO_CANCEL } }
                        // Mark all the records we have started uploading as ready to cancel
                        val uploadsReadyToCancelWithAws = uploads.filter { it.transferId != 0 }
                                .map { it.apply{ it.uploadStatus = UploadStatus.READY_TO_CANCEL } }

                        // Record everything we're going to cancel locally
                        uploadRepository.get().save(uploadsReadyToCancelWithoutAws)
                                // Send cancel instructions to AWS
                                .andThen(Completable.fromAction {
                                    // Only uploads with a nonzero transferId reach here, so every
                                    // cancel call targets a real transfer. These records are not
                                    // saved first; the wait below relies on their READY_TO_CANCEL
                                    // status being written elsewhere.
                                    for (invalidUpload in uploadsReadyToCancelWithAws) {
                                        // A transferId of zero means no transfer was started,
                                        // which is why those uploads were split off and saved
                                        // directly.
                                        transferUtilityProvider.get().instance.cancel(invalidUpload.transferId)
                                    }
                                })
                                // Wait for all the records to be set as cancelled
                                .andThen(watchForCancelledUploads(uploadsReadyToCancelWithAws
                                        .map { it.originalId }
                                        .toSet()))
                                // Cancel any records we may have already created
                                .andThen(cancelCloudContents(uploads))
                                // Delete local records
                                .andThen(uploadRepository.get().deleteByOriginalIds(uploads.map { it.originalId }.toSet()))
                    }
                }
    }


    /** Don't complete until all the arg'd items have been cancelled. */
    private fun watchForCancelledUploads(ids: Set<String>): Completable {
        // Emits only after an uploadsChanged signal and re-reads the whole table each time, so a
        // change that lands before subscription is never seen. With an empty id set, all() is true
        // and the first signal completes it.
        return uploadRepository.get().uploadsChanged
                .flatMapSingle { uploadRepository.get().uploads }
                // Take the most recent uploads from the db
                .map { it.filter { ids.contains(it.originalId) } }
                // All of the uploads should be cancelled
                .map { it.all { it.uploadStatus == UploadStatus.READY_TO_CANCEL } }
                // Stop listening once we have a successful cancellation
                .filter{ it }
                .firstOrError()
                .ignoreElement()
    }

    /** Don't complete until cancellations have been received by the REST API. */
    private fun cancelCloudContents(cancelledRecords: List<UploadItem>): Completable {
        // Records with an empty contentId never got a server record, so there is nothing to cancel
        // remotely. For example, 60 ids give batches of 25, 25 and 10.
        return Flowable.fromIterable(cancelledRecords.filter { it.contentId.isNotEmpty() }.map { it.contentId })
                // Batch by 25.
                .buffer(25).flatMapCompletable {
                    // buffer only emits non-empty lists, so this guard never fires in practice.
                    // Each batch of up to 25 content ids becomes one REST call, and batches may
                    // run concurrently under flatMapCompletable.
                    if(it.isEmpty()) Completable.complete() else contentRepository.get().cancelContents(it).ignoreElement()
                }
    }
}
