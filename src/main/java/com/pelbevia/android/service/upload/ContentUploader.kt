/*
 * Limits how many uploads run at once to a small buffer. When the creator's queue count changes
 * and slots are free, it takes created items, marks them uploading, saves them and starts a worker
 * for each, tracking them by original id. A repository-change watch stops tracking items that have
 * left the uploading status, which frees slots. resume() starts both watches, and pause() stops
 * transfers, clears the tracking and cancels the watches. Each state change is published through
 * stateWatcher.
 */
package com.pelbevia.android.service.upload

import com.pelbevia.android.data.TransferUtilityProvider
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.domain.executor.ContentUploaderExecutor
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.util.DevLog
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentUploader @Inject constructor(
    private val contentCreator: dagger.Lazy<ContentCreator>,
    private val transferUtilityProvider: dagger.Lazy<TransferUtilityProvider>,
    private val uploadRepository: dagger.Lazy<UploadRepository>,
    executor: dagger.Lazy<ContentUploaderExecutor>
) {
    enum class State {
        PAUSING, PAUSED, RESUMING, RESUMED
    }

    /**
     * The setter logs and emits every value, so stateWatcher subscribers get the latest state
     * replayed plus each later change.
     */
    private var state: State? = null
        set(value) {
            DevLog.i("updateState($value)")
            field = value
            stateSubject.onNext(value)
        }

    private val stateSubject = BehaviorProcessor.create<State>()
    /**
     * Keyed by originalId and holds the item with its worker UUID. Its size alone decides the free
     * slots.
     */
    private val processingBuffer: MutableMap<String, Pair<UploadItem, UUID>> = ConcurrentHashMap()
    private val scheduler: Scheduler = Schedulers.from(executor.get())
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    val stateWatcher = stateSubject.hide()

    /**
     * Must stay below stateSubject's declaration, because initializers run in order and the setter
     * emits into the processor.
     */
    init {
        DevLog.i("init()")
        state = State.PAUSED
    }

    fun resume() {
        DevLog.i("resume()")
        state = State.RESUMING

        watchForCreatedContents()
        watchForOngoingUploadChanges()

        state = State.RESUMED
    }

    fun pause() {
        DevLog.i("pause()")
        state = State.PAUSING

        // Reads the tracked items back from the repository so that the transferId and status are
        // current.
        uploadRepository.get().getUploadsByOriginalIds(processingBuffer
                .keys)
                .blockingGet()
                .forEach {
                    if (it.transferId != 0) {
                        transferUtilityProvider.get().instance.pause(it.transferId)
                    } else {
                        // no transfer started yet, so return it to the created state
                        it.uploadStatus = UploadStatus.CREATED
                        uploadRepository.get().save(it).blockingAwait()
                    }
                }

        // clear() disposes both watches but leaves the composite usable, so a later resume() can
        // add new ones.
        subscriptions.clear()
        processingBuffer.clear()
        state = State.PAUSED

    }

    private fun watchForCreatedContents() {
        DevLog.i("watchForCreatedContents")

        contentCreator.get()
                .outQueueCountWatcher
                .observeOn(scheduler)
                .filter { hasFreeSlot() }
                .filter { it != 0 }
                .concatMapCompletable {
                    // freeSlotCount is read again when the action runs. For example, with 3 of 4
                    // slots tracked, one created item is requested.
                    Completable.fromAction {
                        DevLog.i("taking $freeSlotCount items from buffer completed")
                        startUploads(contentCreator.get().takeCreatedUploads(freeSlotCount))
                    }
                }
                .subscribeOn(scheduler)
                .subscribe({
                    DevLog.i("watchForCreatedContents() completed")
                }, {
                    DevLog.e("watchForCreatedContents() failed with error: $it")
                })
                .also { subscriptions.add(it) }
    }

    private fun watchForOngoingUploadChanges() {
        uploadRepository.get()
                .uploadsChanged
                .flatMapSingle { uploadRepository.get().getUploadsByOriginalIds(processingBuffer.keys) }
                .map { it.filterNot { upload -> upload.uploadStatus == UploadStatus.UPLOADING } }
                .subscribe({
                    it.forEach { uploadItem ->
                        processingBuffer.remove(uploadItem.originalId)
                    }
                }, {
                    DevLog.e("watchForOngoingUploadChanges() failed with error: $it")
                })
                .also { subscriptions.add(it) }
    }

    private fun hasFreeSlot(): Boolean = freeSlotCount != 0

    /**
     * Clamped at zero. For example, capacity 4 with 5 tracked gives -1, which becomes 0.
     */
    private val freeSlotCount: Int
        get() = (DEFAULT_BUFFER_CAPACITY - processingBuffer.size).let { if (it < 0) 0 else it }

    private fun startUploads(uploads: List<UploadItem>) {
        if (uploads.isEmpty()) {
            DevLog.i("startUploads($uploads) No need to start")
        } else {
            DevLog.i("startUploads($uploads)")
            uploads.forEach {
                it.uploadStatus = UploadStatus.UPLOADING
                // The status is saved before tracking and before the worker starts, so pause()
                // sees the item as in progress.
                uploadRepository.get().save(it).blockingAwait()
                processingBuffer[it.originalId] = Pair(it, SingleUploadWorker.startUpload(it))
            }
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_CAPACITY = 4
    }
}
