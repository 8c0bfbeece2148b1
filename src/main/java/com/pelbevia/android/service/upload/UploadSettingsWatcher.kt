/*
 * Pauses or resumes the upload manager from three boolean streams: network reachability, whether
 * upload settings are being edited, and whether media hashing is running. start subscribes one
 * combined stream that rebuilds an UploadSettingsState whenever any source emits and acts on it on
 * the io scheduler, while stop clears that subscription from the shared CompositeDisposable.
 * Editing or hashing takes priority and pauses; otherwise uploads resume only when the network
 * check reports internet. Dependencies are Lazy, so they are resolved only when the streams are
 * built or the state is acted on.
 */
package com.pelbevia.android.service.upload

import android.content.Context
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.hasInternetConnection
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UploadSettingsWatcher @Inject
constructor(
    private val context: Lazy<Context>,
    private val uploadManager: Lazy<UploadManager>,
    private val uploadRepository: Lazy<UploadRepository>,
    private val mediaHasher: Lazy<MediaHasher>
) {
    // clear() disposes the held subscription but leaves the container usable, so start can
    // subscribe again after stop.
    private val subscriptions = CompositeDisposable()

    fun start() {
        watchForNetworkChanges()
    }

    fun stop() {
        subscriptions.clear()
    }

    // A CONNECTED state still yields false unless the context-level internet check also passes;
    // the cast requires the context to be PelbeviaApplication or it throws.
    private fun pelbeviaNetworkStateWatcher(): Flowable<Boolean> {
        return (context.get() as PelbeviaApplication).networkObserver
            .networkState
            .observeOn(Schedulers.io())
            .doOnNext { DevLog.i("pelbeviaNetworkStateWatcher() - $it") }
            .map { networkState ->
                return@map when (networkState.connectionState) {
                    NetworkObserver.ConnectionState.DISCONNECTED -> false
                    NetworkObserver.ConnectionState.CONNECTED -> {
                        context.get().hasInternetConnection
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    fun mediaHasherStateWatcher(): Flowable<Boolean> {
        return mediaHasher.get().stateWatcher
            .observeOn(Schedulers.io())
            .doOnNext { DevLog.i("pelbeviaMediaHasherWatcher() - $it") }
            .observeOn(Schedulers.io())
    }

    private fun watchForNetworkChanges() {
        // combineLatest emits nothing until all three sources have emitted once, then emits on
        // every change with the latest values; switchMapCompletable disposes any action still
        // pending for an older state. Example: (true, false, false) resumes, (true, true, false)
        // pauses.
        val disposable = Flowable
            .combineLatest(
                pelbeviaNetworkStateWatcher(),
                uploadRepository.get().uploadSettingsUnderEdit,
                mediaHasherStateWatcher(),
                Function3<Boolean, Boolean, Boolean, UploadSettingsState> { hasInternetConnection, uploadSettingsUnderEdit, hashingInProgress ->
                    UploadSettingsState(hasInternetConnection, uploadSettingsUnderEdit, hashingInProgress)
                })
            .switchMapCompletable { state ->
                return@switchMapCompletable Completable
                    .fromAction {
                        // Editing or hashing pauses regardless of connectivity, and the early
                        // return keeps the network branch from resuming.
                        if (state.uploadSettingsUnderEdit || state.hashingInProgress) {
                            if (state.uploadSettingsUnderEdit) {
                                DevLog.i("Upload settings under edit")
                            } else {
                                DevLog.i("Upload paused cause hashing in progress")
                            }
                            uploadManager.get().pause()
                            return@fromAction
                        }

                        // Reached only when neither editing nor hashing is active, so connectivity
                        // alone decides.
                        if (state.internetConnection) {
                            DevLog.i("Upload settings saved and we have internet connection")
                            uploadManager.get().resume()
                        } else {
                            DevLog.i("Upload settings saved and we don't have internet connection")
                            uploadManager.get().pause()
                        }
                    }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { DevLog.i("setupUploadControlWatcher() completed") },
                { error -> DevLog.e("setupUploadControlWatcher() failed with error $error") }
            )

        // Tracked so that stop can dispose this subscription.
        subscriptions.add(disposable)
    }

    // Field order matches the Function3 arguments: network, editing, hashing.
    internal data class UploadSettingsState(
        val internetConnection: Boolean,
        val uploadSettingsUnderEdit: Boolean,
        val hashingInProgress: Boolean
    )
}
