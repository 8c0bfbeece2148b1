/*
 * Scans every media folder for files that have no stored content hash yet, hashes them in batches
 * of 25 and saves the results. executeOnIO starts the run in the background, and execute reads
 * folders, files and stored hashes one after another, each blocking on the executor-backed
 * scheduler. Before hashing, the hash store is cleared and refilled with only the hashes whose
 * files still exist. Observers follow the run through stateWatcher, which reports busy or idle,
 * and progressWatcher, which reports a 0.0–1.0 fraction.
 */
package com.pelbevia.android.service.upload

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.data.hashing.ContentHashRepository
import com.pelbevia.android.data.media.MediaRepository
import com.pelbevia.android.domain.executor.MediaHasherExecutor
import com.pelbevia.android.feature.common.permission.PermissionsChecker
import com.pelbevia.android.model.ContentHash
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.Hasher
import com.pelbevia.android.util.media.MediaFile
import com.pelbevia.android.util.media.MediaFolder
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaHasher
@Inject
constructor(
        private val context: Lazy<Context>,
        private var contentRepository: Lazy<ContentRepository>,
        private val contentHashRepository: Lazy<ContentHashRepository>,
        private val mediaRepository: Lazy<MediaRepository>,
        private val uploadManager: Lazy<UploadManager>,
        executor: Lazy<MediaHasherExecutor>) {

    // Starts at false, so a new subscriber to stateWatcher always gets the current busy flag
    // straight away.
    private val stateProcessor = BehaviorProcessor.createDefault(false)
    // Holds the latest progress fraction; execute sets it back to 0.0 when a run ends.
    private val progressProcessor = BehaviorProcessor.createDefault(0.0)
    private val scheduler: Scheduler

    companion object {
        /**
         * Number of files hashed before each write to the repository and each progress update.
         */
        private val HASHING_BATCH_SIZE = 25
    }

    // hide() exposes the processor as read-only, so only this class can emit values.
    val stateWatcher: Flowable<Boolean> = stateProcessor.hide()

    // Every assignment is pushed to stateProcessor, including repeats of the same value.
    var isBusy = false
        set(value) {
            field = value
            stateProcessor.onNext(value)
        }

    // Only set to true at the end of a run that completes; nothing in this class sets it back.
    var isFinished = false

    var totalItems = 0
    var hashedItems = 0

    val progressWatcher: Flowable<Double> = progressProcessor.hide()

    init {
        DevLog.i("init()")
        // Repository calls in execute subscribe and observe on this executor-backed scheduler
        // while the calling thread blocks.
        scheduler = Schedulers.from(executor.get())
    }

    /**
     * Start determining which of the new files are actually virgin
     */
    @SuppressLint("CheckResult")
    fun executeOnIO() {
        // Runs execute() on RxJava's computation scheduler. A failure clears isBusy and is logged;
        // on success execute has already reset its own state.
        Completable
                .fromCallable { execute() }
                .subscribeOn(Schedulers.computation())
                .subscribe({}, {
                    isBusy = false
                    DevLog.i("execute() FAILED: ${it.message}")
                })
    }

    @SuppressLint("CheckResult")
    private fun execute() {
        // Without storage read permission the run returns before isBusy is set, so watchers see
        // nothing and isFinished stays unchanged.
        if (!PermissionsChecker.hasPermission(context.get(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return
        }

        DevLog.i("execute() STARTED")

        // Start measuring performance
        val startTime = System.currentTimeMillis()
        // Counters are reset before isBusy is set, so a busy state never shows the previous run's
        // numbers.
        totalItems = 0
        hashedItems = 0
        isBusy = true

        // Get all folders
        var mediaFolders = kotlin.collections.listOf<MediaFolder>()
        var mediaFiles = kotlin.collections.listOf<MediaFile>()
        // blockingGet makes the folder list complete before the per-folder file queries below.
        mediaRepository.get().getMediaFolders()
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .doOnSuccess {
                    for (folder in it) {
                        mediaFolders += folder
                    }
                }
                .blockingGet()

        // Get all media for all folders
        for (folder in mediaFolders) {
            mediaRepository.get().getMediaFilesByFolderId(folder.bucketId)
                    .observeOn(scheduler)
                    .subscribeOn(scheduler)
                    .doOnSuccess {
                        for (mediaFile in it) {
                            // Collects the files of every folder into one list.
                            mediaFiles = mediaFiles.plus(mediaFile)
                        }
                    }
                    .blockingGet()
        }

        // Filter what we already hashed
        var hashedIds = emptyList<String>()
        // This local list shadows the progress counter field, so the progress code below has to
        // use this.hashedItems.
        var hashedItems = emptyList<ContentHash>()

        // Stored hashes are looked up by the string form of originalId, which must match the
        // origId in ContentHash.
        contentHashRepository.get().getHashesForOriginIds(mediaFiles.map { it.originalId.toString() })
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .doOnSuccess {
                    hashedIds = it.map { it.origId }
                    hashedItems = it
                }
                .blockingGet()

        DevLog.i("execute() - ${hashedIds.size} items already hashed")

        // Create list that must still be hashed
        val newItems = mediaFiles.filter { !hashedIds.contains(it.originalId.toString()) }

        // Clear the DB and store the already hashed items again
        contentHashRepository.get().deleteAll().blockingGet()
        // After the store is cleared, only hashes for files found in this scan are written back,
        // so entries for files that no longer exist are dropped.
        contentHashRepository.get().add(hashedItems).blockingGet()

        // Hash in groups of 25 and then reset
        DevLog.i("execute() - chunked hashing for ${newItems.size} files")
        // With no new files there are no chunks, so the progress division below never runs with a
        // total of zero.
        for (chunk in newItems.chunked(HASHING_BATCH_SIZE)) {

            // Each chunk is saved as soon as it is hashed, so chunks finished before a failure
            // stay stored.
            var newlyHashed = ArrayList<ContentHash>()
            for (mediaFile in chunk) {

                // Determine hash for the media item
                val shortHash = Hasher(context.get()).shortHash(mediaFile.data)

                // Update status
                newlyHashed.add(ContentHash(mediaFile.originalId.toString(), shortHash))
            }

            // Store hashed items to DB
            contentHashRepository.get().add(newlyHashed).blockingGet()

            DevLog.i("execute() - ${chunk.size} new items hashed")

            // Update progress
            totalItems = newItems.size
            // Adds a full batch even when the last chunk is smaller, then caps at the total.
            // Example: 60 files gives 25, 50, then 75 capped to 60.
            this.hashedItems += HASHING_BATCH_SIZE
            if (this.hashedItems > totalItems) {
                this.hashedItems = totalItems
            }
            // For 60 files this sends 0.4167, 0.8333 and then 1.0.
            val progress = this.hashedItems.toDouble() / totalItems.toDouble()
            progressProcessor.onNext(progress)
        }

        // For performance measuring
        val endTime = System.currentTimeMillis()

        // Resets the counters and progress so the next run starts from zero; isBusy false is
        // pushed before progress returns to 0.0.
        totalItems = 0
        this.hashedItems = 0
        isFinished = true
        isBusy = false
        progressProcessor.onNext(0.0)

        DevLog.i("execute() COMPLETED in ${(endTime - startTime)}")
    }
}
