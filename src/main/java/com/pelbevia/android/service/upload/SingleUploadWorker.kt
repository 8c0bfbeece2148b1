/*
 * Runs the upload of one locally stored media item as a WorkManager job. The item is identified by
 * its original id, which travels in the request's input data. startUpload enqueues the job. doWork
 * loads the UploadItem from UploadRepository and either resumes an existing TransferUtility record
 * or starts a new transfer. It then blocks on the transfer's state events, with a nine-minute
 * timeout. The error type that ends that stream picks one of the handle methods. Each handle
 * method re-reads the item by original id, rewrites its status, retry count and transferId, and
 * saves it, so the repository row is the state shared between steps.
 */
package com.pelbevia.android.service.upload

import android.content.Context
import android.net.Uri

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.TransferUtilityProvider
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.TransferCancelled
import com.pelbevia.android.util.TransferFailed
import com.pelbevia.android.util.getTransferState
import com.pelbevia.android.util.TransferPaused
import com.pelbevia.android.util.TransferStateEvent
import com.pelbevia.android.util.media.MediaUtils
import com.pelbevia.android.util.media.OriginalId

import dagger.Lazy

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.jvm.JvmStatic

/**
 * WorkManager constructs the worker, and the application's Dagger component fills the injected
 * fields in init, so they are set before doWork runs.
 */
class SingleUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Through Lazy, the repository and transfer utility are created only on the first get() inside
     * doWork or a helper.
     */
    @Inject lateinit var uploadRepository: Lazy<UploadRepository>
    @Inject lateinit var transferUtilityProvider: Lazy<TransferUtilityProvider>
    /**
     * This injected Context is separate from the constructor's context parameter and is used only
     * by startNewUpload to turn a content Uri into a file path.
     */
    @Inject lateinit var context: Lazy<Context>

    init {
        PelbeviaApplication.appComponent().inject(this)
    }

    companion object {
        /**
         * Input-data key for the item's original id; startUpload writes it and doWork reads it
         * with the same key.
         */
        private const val UPLOADABLE_ORIGINAL_ID = "UPLOADABLE_ORIGINAL_ID"

        @JvmStatic
        fun startUpload(upload: UploadItem): UUID {
            DevLog.i("startUpload($upload)")

            // Before each new request is added, pruneWork clears finished, failed and cancelled
            // work records from WorkManager's store.
            WorkManager.getInstance().pruneWork()

            val data = Data.Builder()
                .putString(UPLOADABLE_ORIGINAL_ID, upload.originalId)
                .build()

            // An empty Constraints object sets no network, charging or storage requirements, so
            // the job may run at once.
            val constraints = Constraints.Builder()
                .build()

            val request = OneTimeWorkRequestBuilder<SingleUploadWorker>()
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance().enqueue(request)

            // Callers can use the returned request id to observe or cancel this job through
            // WorkManager.
            return request.id
        }
    }
    /**
     * Assigned at the top of doWork; reading it before doWork would throw, because it is lateinit.
     */
    private lateinit var originalId: String

    override fun doWork(): Result {

        // A missing id ends the work as success rather than failure, so WorkManager does not
        // schedule it again.
        originalId = inputData.getString(UPLOADABLE_ORIGINAL_ID) ?: ""
        if (originalId.isEmpty()) {
            DevLog.i("id: $id - doWork() - FAILED - Supplied originalId is NULL")
            return Result.success()
        }

        DevLog.i("id: $id - doWork() - Started for originalId: $originalId")

        // blockingGet runs the lookup on the worker thread. A null result means no item matches
        // the id, and that case also ends as success.
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        if (upload == null) {
            DevLog.i("id: $id - doWork() - FAILED - UploadItem missing for originalId: $originalId")
            return Result.success()
        } else {
            DevLog.i("id: $id - doWork() - Started for UploadItem: $upload")
        }

        // runAttemptCount is 0 on the first run. On any later run of this request, the item is
        // treated as a failed transfer: its retry count rises, and the work ends as failure.
        if (runAttemptCount != 0) {
            handleFailure(originalId)
            DevLog.i("id: $id - doWork() - Worker failed cause Run attempt $runAttemptCount")
            return Result.failure()
        }

        val result: Result
        // Uploads in these states are handed back to be created again instead of transferred now
        when(upload.uploadStatus) {
            UploadStatus.CREATED,
            UploadStatus.UPLOAD_PAUSED,
            UploadStatus.READY_TO_CANCEL -> {
                result = Result.success()
                // The save blocks until written, so the new status is stored before WorkManager
                // records the work as finished.
                uploadRepository.get().save(upload.apply { uploadStatus = UploadStatus.READY_TO_CREATE }).blockingAwait()
                return result
            }
            else -> {}
        }

        // Resume is checked first. A nonzero transferId whose record no longer exists starts a
        // new upload.
        val observable: Flowable<TransferStateEvent>? = when {
            shouldResumeExistingUpload(originalId) -> resumeExistingUpload(originalId)
            shouldStartNewUpload(originalId) -> startNewUpload(originalId)
            else -> null
        }

        // Events are only logged. ignoreElements reduces the stream to completion or error, and
        // blockingGet returns null on completion or the Throwable otherwise. If no terminal event
        // arrives within nine minutes, the TimeoutException reaches the last branch and is handled
        // as an unknown error.
        result = if (observable != null) {
            val throwable = observable
                .doOnNext { stateEvent -> manageUploadState(stateEvent, originalId) }
                .ignoreElements()
                .timeout(9, TimeUnit.MINUTES)
                .blockingGet()

            // Every outcome returns success, so WorkManager does not re-run the job; what happened
            // is kept only in the status the handler saves.
            if (throwable == null) {
                handleSuccess(originalId)
                Result.success().apply {DevLog.i("id: $id - doWork() - Successful transfer of UploadItem: $upload") }
            } else if (throwable is TransferFailed) {
                handleFailure(originalId)
                Result.success().apply {DevLog.i("id: $id - doWork() - Failed transfer of UploadItem: $upload with error: $throwable") }
            } else if (throwable is TransferCancelled) {
                handleCancel(originalId)
                Result.success().apply {DevLog.i("id: $id - doWork() - Cancelled transfer of UploadItem $upload with error: $throwable") }
            } else if (throwable is TransferPaused) {
                handlePause(originalId)
                Result.success().apply {DevLog.i("id: $id - doWork() - Paused transfer of UploadItem: $upload with error: $throwable") }
            } else {
                handleUnknownError(originalId)
                Result.success().apply { DevLog.i("id: $id - doWork() - Unknown error: $throwable") }
            }

        } else {
            // The observable is null when startNewUpload gave up on a missing file or object key,
            // after manageFileNotFoundFailure had already saved FAILED.
            Result.success().apply { DevLog.i("id: $id - doWork() - Failed transfer of UploadItem: $upload") }
        }

        return result
    }

    /**
     * Clearing transferId means a later run cannot resume this finished transfer. The item is then
     * saved as UPLOADED before the repository's cleanup runs.
     */
    private fun handleSuccess(originalId: String) {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("handleSuccess($upload)")
        uploadRepository.get().save(upload.apply {
            uploadStatus = UploadStatus.UPLOADED
            transferId = 0
        })
            .blockingAwait()
        uploadRepository.get().cleanUpUploadsIfNeeded()
    }

    /**
     * The retry count decides the new status. For example, retryCount 1 becomes 2 and the item
     * goes back to CREATED, while 2 becomes 3 and it goes to READY_TO_CREATE.
     */
    private fun handleFailure(originalId: String) {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("handleFailure($upload)")
        // The id is captured before apply zeroes it, because the transfer record must still be
        // cancelled and deleted after the save.
        val oldTransferId = upload.transferId

        upload.apply {
            retryCount += 1
            uploadStatus = if (retryCount >= 3) {
                UploadStatus.READY_TO_CREATE
            } else {
                UploadStatus.CREATED
            }
            transferId = 0
        }

        uploadRepository.get().save(upload).blockingAwait()
        uploadRepository.get().cleanUpUploadsIfNeeded()

        // A zero or stale id finds no record, so cancel and delete run only for a transfer the
        // utility still holds.
        if (transferUtilityProvider.get().instance.getTransferById(oldTransferId) != null) {
            transferUtilityProvider.get().instance.run {
                cancel(oldTransferId)
                deleteTransferRecord(oldTransferId)
            }
        }
    }

    /**
     * Unlike handleFailure, this deletes the record without calling cancel and leaves retryCount
     * unchanged.
     */
    private fun handleCancel(originalId: String) {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("handleCancel($upload)")
        val oldTransferId = upload.transferId

        if (transferUtilityProvider.get().instance.getTransferById(oldTransferId) != null) {
            transferUtilityProvider.get().instance.deleteTransferRecord(oldTransferId)
        }

        upload.apply {
            uploadStatus = UploadStatus.READY_TO_CANCEL
            transferId = 0
        }

        upload.also {
            uploadRepository.get().save(upload).blockingAwait()
        }
    }

    /**
     * The paused transfer record is kept and only its listener is detached. Once transferId is
     * zeroed, the item no longer points at that record.
     */
    private fun handlePause(originalId: String) {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("handlePause($upload)")
        val oldTransferId = upload.transferId

        val transferUtility = transferUtilityProvider.get().instance
        val observer = transferUtility.getTransferById(oldTransferId)
        observer?.cleanTransferListener()

        upload.apply {
            uploadStatus = UploadStatus.CREATED
            transferId = 0
        }

        upload.also {
            uploadRepository.get().save(it).blockingAwait()
        }
    }

    /**
     * Timeouts and any other unrecognised errors end here. The record is cancelled and deleted,
     * and the item goes to READY_TO_CREATE whatever its retry count.
     */
    private fun handleUnknownError(originalId: String) {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("handleUnknownError($upload)")
        val oldTransferId = upload.transferId

        val transferUtility = transferUtilityProvider.get().instance
        val observer = transferUtility.getTransferById(oldTransferId)
        observer?.cleanTransferListener()
        if (observer != null) {
            transferUtility.cancel(oldTransferId)
            transferUtility.deleteTransferRecord(oldTransferId)
        }

        upload.apply {
            uploadStatus = UploadStatus.READY_TO_CREATE
            retryCount += 1
            transferId = 0
        }

        upload.also {
            uploadRepository.get().save(it).blockingAwait()
        }
    }

    /**
     * Progress events are logged and then filtered out, so doWork sees only the other state
     * events. A null observer yields a null stream.
     */
    private fun getTransferObservable(transfer: TransferObserver?): Flowable<TransferStateEvent>? {

        return transfer?.getTransferState()
            ?.doOnNext {
                if (it is TransferStateEvent.Progress) {
                    DevLog.i(it)
                }
            }
            ?.filter { it !is TransferStateEvent.Progress }
    }

    /**
     * Returns true only when the item has a nonzero transferId and TransferUtility still holds a
     * record for that id.
     */
    private fun shouldResumeExistingUpload(originalId: String): Boolean {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("shouldResumeExistingUpload() - $upload")

        if (upload.transferId != 0) {
            val transferId = upload.transferId
            val transfer = transferUtilityProvider.get().instance.getTransferById(transferId)
            if (transfer != null) {
                return true
            }
        }

        return false
    }

    /**
     * If the record vanished after shouldResumeExistingUpload checked it, getTransferObservable
     * passes the null through and doWork handles it as having no observable.
     */
    private fun resumeExistingUpload(originalId: String): Flowable<TransferStateEvent>? {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("attachTransferWatcher($upload) - Start")

        val transferId = upload.transferId

        val transfer = transferUtilityProvider.get().instance.getTransferById(transferId)
        val observable = getTransferObservable(transfer)

        transferUtilityProvider.get().instance.resume(transferId)

        return observable
    }

    private fun shouldStartNewUpload(originalId: String): Boolean {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("shouldStartNewUpload() - $upload")

        // A new upload starts when no transfer has been recorded for this item, or its record no
        // longer exists.
        return upload.transferId == 0 ||
            transferUtilityProvider.get().instance.getTransferById(upload.transferId) == null

    }

    /**
     * The item's file is resolved in steps: OriginalId, then a local Uri, then a path, then an
     * existing File. If any step fails, or the item has no objectKey, the item is saved as FAILED
     * and null is returned.
     */
    private fun startNewUpload(originalId: String): Flowable<TransferStateEvent>? {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("startFreshUpload($upload) - Start")

        val parsedOriginalId = OriginalId.parse(originalId)
        val localUri: Uri?

        val contentType = upload.contentType
        localUri = MediaUtils.getLocalUriFromOrigId(parsedOriginalId, contentType)

        if (localUri == null) {
            DevLog.i("startFreshUpload() - Manage file not found")
            manageFileNotFoundFailure(upload)
            return null
        }

        val filePath = MediaUtils.getPathFromURI(context.get(), localUri)
        val file: File?
        if (filePath != null) {
            file = File(filePath)
            if (!file.exists() || upload.objectKey == null) {
                manageFileNotFoundFailure(upload)
                return null
            }
        } else {
            DevLog.i("startFreshUpload() - Manage file not found")
            manageFileNotFoundFailure(upload)
            return null
        }

        try {
            // fromCallable defers the upload call until doWork subscribes. An exception thrown by
            // the call therefore reaches doWork as the stream's error and is handled as an unknown
            // error.
            val single = Single.fromCallable {
                transferUtilityProvider.get().instance.upload("pelbevia-original", upload.objectKey, file)
            }.doOnSuccess {
                DevLog.i("startFreshUpload() - Upload to S3 started")
                // The item is re-read rather than reusing upload, so a status saved in the
                // meantime, such as UPLOAD_PAUSED, is seen. The new TransferObserver id is stored
                // so that a later run can resume the transfer.
                val newUpload = uploadRepository.get()
                    .getUploadByOriginalId(upload.originalId)
                    .blockingGet()
                    .apply { transferId = it.id }
                if (newUpload.uploadStatus == UploadStatus.UPLOAD_PAUSED) {
                    transferUtilityProvider.get().instance.pause(it.id)
                }
                uploadRepository.get().save(newUpload).blockingAwait()
            }
            // flatMapPublisher switches from the single TransferObserver to its filtered stream of
            // state events.
            return single.flatMapPublisher {
                getTransferObservable(it)
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Called once for each non-progress event. It reads and logs the item but changes no state.
     */
    private fun manageUploadState(stateEvent: TransferStateEvent, originalId: String) {
        val upload = uploadRepository.get().getUploadByOriginalId(originalId).blockingGet()
        DevLog.i("id: $id - Upload state changed for UploadItem: $upload, newState: $stateEvent")
    }

    /**
     * Unlike the transfer handlers, this helper takes the item already loaded by its caller and
     * sets FAILED, the one status that is terminal here.
     */
    private fun manageFileNotFoundFailure(upload: UploadItem) {
        upload.apply{
            retryCount += 1
            uploadStatus = UploadStatus.FAILED
            transferId = 0
        }
        uploadRepository.get().save(upload).blockingAwait()
    }

}
