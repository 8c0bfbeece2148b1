/*
 * Drives uploads by turning resume and pause requests into commands handled one at a time on a
 * scheduler built from the injected executor. Commander queues each request and fires a trigger,
 * and every state change fires one too; triggers seen while RESUMED or PAUSED are run in order by
 * concatMapCompletable. A resume prunes, recalculates, then resumes the creator and uploader,
 * retrying while the newest queued command still allows it; a pause stops both. A separate stream
 * recounts uploads by status on each table change and replays the latest count. initialize must
 * run before resume or pause because commander is lateinit.
 */
package com.pelbevia.android.service.upload

import android.annotation.SuppressLint

import com.pelbevia.android.data.upload.UploadLocalDataSource
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.domain.executor.UploadManagerExecutor
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.util.DevLog

import dagger.Lazy

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.LinkedBlockingDeque

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Watches the upload table and pushes the work along, from creating an asset to uploading it.
 *
 * @param contentPruner Run before resuming to prune uploads.
 * @param uploadRecalculator Run before resuming to recalculate uploads.
 * @param contentCreator Used to create the asset followed by an upload.
 * @param contentUploader Used to upload the data.
 * @param uploadRepository Source of uploads.
 * @param mediaHasher This manager's dependency to hash media so it can be uploaded.
 * @param executor Backs the scheduler on which commands are handled.
 */
@Singleton
class UploadManager @Inject constructor(
    private val contentPruner: Lazy<ContentPruner>,
    private val uploadRecalculator: Lazy<UploadRecalculator>,
    private val contentCreator: Lazy<ContentCreator>,
    private val contentUploader: Lazy<ContentUploader>,
    private val uploadRepository: Lazy<UploadRepository>,
    private val mediaHasher: Lazy<MediaHasher>,
    executor: Lazy<UploadManagerExecutor>
) {
    private val scheduler: Scheduler = Schedulers.from(executor.get())
    private val subscriptions = CompositeDisposable()

    private lateinit var commander: Commander
    
    /**
     * The initializer sets the field without running the setter; each later assignment logs and
     * pushes the new state into stateProcessor, which wakes watchForCommands to look at the queue
     * again.
     */
    private var state = State.PAUSED
        set(value) {
            field = value
            DevLog.i("newState: $value")
            stateProcessor.onNext(value)
        }

    /**
     * Declared after state because createDefault reads it; as a BehaviorProcessor it hands the
     * current state to each new subscriber at once.
     */
    private val stateProcessor = BehaviorProcessor.createDefault(state)

    val stateWatcher: Flowable<State> = stateProcessor.hide()

    data class UploadStateEvent(val inProgress: Int, val failed: Int, val uploaded: Int)

    val uploadStatusWatcher: Flowable<UploadStateEvent> = setupUploadStatusWatcher()

    /**
     * replay(1).autoConnect() connects on the first subscriber, shares one upstream among all
     * subscribers and gives late ones the last event. Each table change refetches the whole upload
     * list; fetchUploads ignores the change event.
     */
    private fun setupUploadStatusWatcher(): Flowable<UploadStateEvent> {
        return uploadRepository.get().uploadsChanged
            .flatMapSingle { fetchUploads(it) }
            .map { toStateEvent(it) }
            .subscribeOn(Schedulers.computation())
            .doOnNext { logEmission(it) }
            .replay(1)
            .autoConnect()
    }

    private fun fetchUploads(it: UploadLocalDataSource.UploadItemTableChanged) =
        uploadRepository.get().uploads

    /**
     * Counts follow the state read at mapping time. Example: while RESUMED, statuses CREATING,
     * UPLOADING, FAILED, UPLOADED, UPLOADED give (2, 1, 2); while PAUSED the same table gives (0,
     * 0, 0). Statuses not listed here count toward none of the three.
     */
    private fun toStateEvent(uploads: List<UploadItem>): UploadStateEvent =
        when (state) {
            State.PAUSED, State.PAUSING -> UploadStateEvent(0, 0, 0)
            else -> {
                val inProgress = uploads.filter {
                    when (it.uploadStatus) {
                        UploadStatus.READY_TO_CREATE,
                        UploadStatus.CREATING,
                        UploadStatus.CREATED,
                        UploadStatus.UPLOADING -> true
                        else -> false
                    }
                }.size

                val failed = uploads.filter {
                    it.uploadStatus == UploadStatus.FAILED
                }.size

                val uploaded = uploads.filter {
                    it.uploadStatus == UploadStatus.UPLOADED
                }.size

                UploadStateEvent(inProgress, failed, uploaded)
            }
        }

    private fun logEmission(event: UploadStateEvent) {
        val currentThread = Thread.currentThread()
        DevLog.i("uploadState - EMITTED - $event - PROCESSED ON ${currentThread.name}")
    }

    /**
     * commander must exist before watchForCommands subscribes to its commandReceived. A second
     * call builds a new Commander and adds another command subscription.
     */
    fun initialize() {
        DevLog.i("initialize()")
        commander = Commander()
        mediaHasher.get().executeOnIO()
        watchForCommands()
    }

    /**
     * clear() disposes the command subscription but leaves the composite usable, so a later
     * initialize can add a new one.
     */
    fun dispose() {
        DevLog.i("dispose()")
        subscriptions.clear()
    }

    @Synchronized
    fun resume() {
        DevLog.i("resume()")
        commander.execute(Commander.Command.RESUME)
    }

    @Synchronized
    fun pause() {
        DevLog.i("pause()")
        commander.execute(Commander.Command.PAUSE)
    }

    @Suppress("CheckResult")
    private fun watchForCommands() {
        DevLog.i("watchForCommands()")
        // Mapping stateProcessor to triggers makes a trigger fire on subscription and after every
        // state change. A command queued while PAUSING or RESUMING is therefore picked up once the
        // state settles, and triggers sent by the PublishProcessor before subscribing are covered.
        val commandSubscription: Disposable = Flowable.merge(listOf(
                stateProcessor.map { Commander.CommandReceivedTrigger },
                commander.commandReceived
            ))
            .filter { isActionable(it) }
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .concatMapCompletable { toCompletable(it) }
            .subscribe({
                DevLog.i("watchForCommands() completed")
            }, { logError(it) })

        subscriptions.add(commandSubscription)
    }

    /**
     * Checked when the trigger arrives; toCompletable reads state again when it runs, and
     * getCommand decides from that.
     */
    private fun isActionable(it: Commander.CommandReceivedTrigger) = state == State.RESUMED || state == State.PAUSED

    private fun toCompletable(it: Commander.CommandReceivedTrigger): Completable {
        DevLog.i("CommandReceivedTrigger received")
        return Completable.fromAction {
            val command = commander.getCommand(state)
            DevLog.i("CommandReceivedTrigger received")
            if (command == null) {
                DevLog.i("No further action should be taken at the moment")
            } else {
                // The handlers run synchronously inside fromAction, so the next trigger, including
                // those raised by their own state changes, waits until they return.
                when (command) {
                    Commander.Command.RESUME -> handleResume()
                    Commander.Command.PAUSE -> handlePause()
                }
            }
        }
    }

    private fun logError(e: Throwable) {
        DevLog.e("watchForCommands() failed with error: $e")
    }

    @SuppressLint("CheckResult")
    private fun handlePause() {
        DevLog.i("handlePause()")
        // PAUSING is set first so the status watcher reports zeros and new triggers are filtered
        // out while the creator and uploader pause.
        state = State.PAUSING
        contentCreator.get().pause()
        contentUploader.get().pause()
        state = State.PAUSED
    }

    private fun handleResume() {
        DevLog.i("handleResume()")
        state = State.RESUMING

        // The RESUME command has already been taken from the queue, so after this early return
        // nothing resumes until resume() is called again.
        if (mediaHasher.get().isBusy) {
            state = State.PAUSED
            return
        }

        // Entered as RESUMING. Success sets RESUMED and ends the loop. On an exception,
        // shouldRetry looks at the newest queued command: RESUME or an empty queue keeps RESUMING
        // and loops; PAUSE sets PAUSED.
        while (state == State.PAUSING || state == State.RESUMING) {
            try {
                contentPruner.get().execute()
                uploadRecalculator.get().execute()
                contentCreator.get().resume()
                contentUploader.get().resume()

                state = State.RESUMED
            } catch (e: Exception) {
                if (commander.shouldRetry()) {
                    // Waits 10 × 1000 = 10,000 ms on the command scheduler, blocking other
                    // triggers, then checks again so a pause queued during the wait stops the
                    // retries.
                    Thread.sleep(10 * 1000L)
                    if (!commander.shouldRetry()) {
                        DevLog.i("Failed to resume")
                        state = State.PAUSED
                    }
                } else {
                    DevLog.i("Failed to resume")
                    state = State.PAUSED
                }
            }
        }
    }

    enum class State {
        PAUSING, PAUSED, RESUMING, RESUMED
    }

    class Commander {

        enum class Command {
            RESUME,
            PAUSE
        }

        /**
         * One shared object that carries no data; it only signals that the queue should be checked
         * again.
         */
        object CommandReceivedTrigger

        /**
         * execute appends at the tail and getCommand reads from the tail, so the newest request
         * takes priority.
         */
        private val commandQueue = LinkedBlockingDeque<Command>()
        private val commandProcessor = PublishProcessor.create<CommandReceivedTrigger>()
        val commandReceived: Flowable<CommandReceivedTrigger> = commandProcessor.hide()

        /**
         * Queues the command and notifies subscribers, unless it repeats the last queued command.
         */
        @Synchronized
        fun execute(command: Command) {
            // Only the tail is compared: RESUME, RESUME queues one entry, but RESUME, PAUSE,
            // RESUME queues three.
            val lastQueuedCommand = commandQueue.peekLast()

            if (lastQueuedCommand == null) {
                commandQueue.offerLast(command)
                commandProcessor.onNext(CommandReceivedTrigger)
            } else {
                if (command != lastQueuedCommand) {
                    commandQueue.offerLast(command)
                    commandProcessor.onNext(CommandReceivedTrigger)
                }
            }
        }

        /**
         * Returns the queued command to execute for [currentState], or null when nothing should be done now.
         * Only State.RESUMED and State.PAUSED lead to a command.
         */
        @Synchronized
        fun getCommand(currentState: State): Command? {
            // Example for the RESUMED branch: with queue [PAUSE, RESUME], RESUME is taken, PAUSE
            // is taken and returned, and the queue is left as [RESUME]. After the pause reaches
            // PAUSED, that RESUME runs. A lone RESUME while RESUMED is returned and empties the
            // queue.
            val commandToExecute: Command? = when (commandQueue.peekLast()) {
                Command.RESUME -> when (currentState) {
                    State.RESUMED -> {
                        val lastCommand = commandQueue.takeLast()
                        val lastLastCommand = commandQueue.peekLast()
                        if (lastLastCommand != null) {
                            val currentCommand = commandQueue.takeLast()
                            commandQueue.clear()

                            commandQueue.offerFirst(lastCommand)
                            currentCommand
                        } else {
                            lastCommand
                        }
                    }
                    // Runs the newest RESUME and drops every older entry.
                    State.PAUSED -> {
                        val lastCommand = commandQueue.takeLast()
                        commandQueue.clear()
                        lastCommand
                    }
                    // The queue is left as it is while the state is transitional; the state change
                    // that follows will trigger another check.
                    State.PAUSING, State.RESUMING -> null
                }
                Command.PAUSE -> when (currentState) {
                    State.RESUMED -> {
                        val lastCommand = commandQueue.takeLast()
                        commandQueue.clear()
                        lastCommand
                    }
                    // Already paused, so the queued commands are dropped and nothing runs.
                    State.PAUSED -> {
                        commandQueue.clear()
                        null
                    }
                    State.PAUSING, State.RESUMING -> null
                }
                null -> null
            }

            return commandToExecute
        }

        /**
         * Reads only the tail, without taking it or locking: retrying continues unless the newest
         * request is PAUSE.
         */
        fun shouldRetry(): Boolean {
            val retry: Boolean = when (commandQueue.peekLast()) {
                Command.RESUME -> true
                Command.PAUSE -> false
                null -> true
            }

            return retry
        }

        /**
         * Drops every queued command without firing a trigger.
         */
        fun clear() {
            commandQueue.clear()
        }
    }
}
