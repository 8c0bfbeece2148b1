/*
 * Runs a background polling loop that moves uploads from the repository through content creation
 * and hands out the created ones in batches. resume starts the loop on an executor-backed
 * scheduler. The loop first loads already-created uploads into the out-queue, then every five
 * seconds either fetches a ready batch into the single-slot in-queue or sends that batch to the
 * create interactor, whose accepted items land in the out-queue. Callers drain the out-queue with
 * takeCreatedUploads, and pause or any loop error clears both queues and returns the state to
 * PAUSED. Queue size and state are published through the two watchers.
 */
package com.pelbevia.android.service.upload

import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.domain.executor.ContentCreatorExecutor
import com.pelbevia.android.domain.interactor.content.CreateContentInteractor
import com.pelbevia.android.domain.interactor.executeAsSingle
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.util.DevLog
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ArrayBlockingQueue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentCreator @Inject constructor(
    private val uploadRepository: Lazy<UploadRepository>,
    private val createContentInteractor: Lazy<CreateContentInteractor>,
    executor: Lazy<ContentCreatorExecutor>
) {

    companion object {
        /**
         * Bounds the out-queue and is also the limit passed to each repository query, so no fetch
         * asks for more than this many items.
         */
        private const val OUTQUEUE_CAPACITY = 25
        /**
         * One slot: the in-queue holds at most one batch list at a time.
         */
        private const val INQUEUE_CAPACITY = 1
        /**
         * Pause between loop iterations, in milliseconds.
         */
        private const val DEFAULT_SLEEP = 5000L
    }

    private val inQueue = ArrayBlockingQueue<List<UploadItem>>(INQUEUE_CAPACITY)
    /**
     * put blocks the loop thread while this queue is full, until takeCreatedUploads drains it.
     */
    private val outQueue = ArrayBlockingQueue<UploadItem>(OUTQUEUE_CAPACITY)
    /**
     * The loop and its blocking repository and interactor calls all run on this scheduler.
     */
    private val scheduler = Schedulers.from(executor.get())

    private val subscriptions = CompositeDisposable()

    /**
     * The loop keeps running only while this reads RESUMED, and setState is its only writer.
     */
    private var state = State.PAUSED

    private val outQueueCount = BehaviorProcessor.createDefault(0)
    private val stateSubject = BehaviorProcessor.createDefault(State.PAUSED)

    /**
     * Shares one subscription to the processor among all watchers, connecting when the first one
     * subscribes.
     */
    val outQueueCountWatcher: Flowable<Int> = outQueueCount.hide().publish().autoConnect()
    val stateWatcher: Flowable<State> = stateSubject.hide().publish().autoConnect()

    init {
        DevLog.i("init()")
    }

    private fun setState(state: State) {
        DevLog.i("updateState($state)")
        this.state = state
        stateSubject.onNext(state)
    }

    fun resume() {
        DevLog.i("resume()")
        startCreateLoop()
    }

    fun pause() {
        DevLog.i("pause()")
        // PAUSING makes the loop's while condition fail on its next check, and stopCreateLoop then
        // disposes the loop and clears both queues.
        setState(State.PAUSING)
        stopCreateLoop()
    }

    fun takeCreatedUploads(count: Int): List<UploadItem> {
        DevLog.i("takeCreatedUploads($count)")

        val tmp = mutableListOf<UploadItem>()
        // Moves at most count items in queue order, so with 25 queued and count 10, 15 stay and 15
        // is published as the new size.
        outQueue.drainTo(tmp, count)
        outQueueCount.onNext(outQueue.size)
        return tmp.toList()
    }

    /**
     * Called from pause and from both loop terminations, so every exit ends in PAUSED with empty
     * queues.
     */
    private fun stopCreateLoop() {
        subscriptions.clear()

        inQueue.clear()
        outQueue.clear()

        setState(State.PAUSED)
    }

    private fun startCreateLoop() {
        DevLog.i("startCreateLoop()")
        subscriptions.add(
            Completable.fromAction {
                setState(State.RESUMING)

                initializeOutQueue()

                setState(State.RESUMED)

                while (state == State.RESUMED) {
                    DevLog.i("Watching for changes")

                    outQueueCount.onNext(outQueue.size)

                    // When the out-queue has items and the in-queue is empty, nothing is done, and
                    // the loop waits for takeCreatedUploads to empty the out-queue before fetching
                    // or creating more.
                    when {
                        outQueue.isEmpty() && inQueue.isEmpty() -> fetchNewCreatables()
                        !inQueue.isEmpty() && outQueue.isEmpty() -> createNewContents()
                        !inQueue.isEmpty() && !outQueue.isEmpty() -> DevLog.e("Should not happen, inQueue and outQueue is not empty")
                    }

                    Thread.sleep(DEFAULT_SLEEP)
                }
            }
                .observeOn(scheduler)
                .doOnSubscribe { DevLog.i("PROCESSED ON ${Thread.currentThread().name}") }
                .subscribeOn(scheduler)
                .subscribe(
                    {
                        // The loop returns only after the state has left RESUMED, so normal
                        // completion also resets the state to PAUSED.
                        stopCreateLoop()
                        DevLog.i("ContentCreator completed")
                    },
                    { error ->
                        stopCreateLoop()
                        DevLog.e("ContentCreator failed with error: $error")
                    }
                )
        )
    }

    private fun initializeOutQueue() {
        DevLog.i("initializeOutQueue()")

        // Uploads that were already created are handed out first, before any new creation starts.
        val uploads = uploadRepository.get().getCreatedUploads(OUTQUEUE_CAPACITY)
            .doOnSubscribe { DevLog.i("getCreatedUploads PROCESSED ON ${Thread.currentThread().name}") }
            .blockingGet()

        fillOutQueue(uploads)
    }

    private fun fillOutQueue(uploads: List<UploadItem>) {
        DevLog.i("fillOutQueue($uploads)")

        uploads.forEach { outQueue.put(it) }
        outQueueCount.onNext(outQueue.size)
    }

    private fun fetchNewCreatables() {
        DevLog.i("fetchNewCreatables()")

        val uploads = uploadRepository.get().getReadyToCreateUploads(OUTQUEUE_CAPACITY)
            .doOnSubscribe { DevLog.i("getReadyToCreateUploads() PROCESSED ON ${Thread.currentThread().name}") }
            .blockingGet()

        // Items are marked CREATING and saved before they are queued. The save runs even when the
        // fetch is empty, and an empty fetch queues nothing, so the next poll fetches again.
        val toCreate = uploads.map { it.also { it.uploadStatus = UploadStatus.CREATING } }
        uploadRepository.get().save(toCreate)
            .doOnSubscribe { DevLog.i("save() PROCESSED ON ${Thread.currentThread().name}") }
            .blockingAwait()

        if (uploads.isNotEmpty())
            inQueue.put(uploads)
    }

    private fun createNewContents() {
        DevLog.i("createNewContents()")

        // Peek rather than take, so the batch stays queued until creation is attempted.
        val toCreate = inQueue.peek()

        try {
            val response = createContentInteractor.get()
                .executeAsSingle(CreateContentInteractor.Parameters(toCreate))
                .doOnSubscribe { DevLog.i("createContentInteractor PROCESSED ON ${Thread.currentThread().name}") }
                .blockingGet()

            // Accepted items become available to takeCreatedUploads, and clearing the in-queue
            // afterwards sends the next poll back to fetching.
            fillOutQueue(response.accepted)
            inQueue.clear()

            uploadRepository.get().save(response.accepted + response.failed)
                .doOnSubscribe { DevLog.i("save() PROCESSED ON ${Thread.currentThread().name}") }
                .blockingAwait()
        } catch (ex: Exception) {
            // Count the failed attempt; give up after three tries
            uploadRepository.get().save(toCreate.map {
                // inQueue is cleared after the failure is saved, so READY_TO_CREATE items are
                // fetched again on a later poll; FAILED items are not.
                it.also {
                    // For example, retryCount 2 becomes 3 and the item is marked FAILED, while 0
                    // becomes 1 and the item is READY_TO_CREATE again.
                    it.retryCount++
                    it.uploadStatus =
                        if (it.retryCount >= 3) UploadStatus.FAILED else UploadStatus.READY_TO_CREATE
                }
            })
                .doOnSubscribe { DevLog.i("save() PROCESSED ON ${Thread.currentThread().name}") }
                .blockingAwait()
            inQueue.clear()
        }
    }

    /**
     * PAUSING and RESUMING are transitional: PAUSING lasts until the loop is stopped, and RESUMING
     * covers loading the out-queue at start.
     */
    enum class State {
        PAUSING,
        PAUSED,
        RESUMING,
        RESUMED
    }
}
