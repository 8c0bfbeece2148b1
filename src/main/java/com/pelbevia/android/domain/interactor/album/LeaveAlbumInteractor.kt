/*
 * Removes the current user from an album and reports the result as an AlbumDeletionEvent on the
 * bus. The stored user is read inside Single.fromCallable, so the lookup happens on subscription.
 * Its email and the album id then go to leaveAlbum. On success the album is dropped from the
 * recent albums and the event is posted with the error flag false. On failure, postDeletionFailure
 * chooses the flag.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRemoteDataSource
import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.eventbus.AlbumDeletionEvent
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.User
import com.squareup.otto.Bus
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class LeaveAlbumInteractor @Inject constructor(
        private val mAlbumRepository: AlbumRepository,
        private val mUserManager: IUserManager,
        private val mUserPreferencesManager: IUserPreferencesManager,
        private val mBus: Bus,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread)
    : CompletableUseCase<AlbumItem>(threadExecutor, postExecutionThread) {

    /**
     * If getStoredUser throws, fromCallable turns that into an error of the chain. doOnError then
     * reaches postDeletionFailure and leaveAlbum is never called.
     */
    override fun buildUseCaseObservable(parameters: AlbumItem): Completable =
            Single.fromCallable { loadStoredUser() }
                    .flatMapCompletable { leaveAlbumForUser(parameters, it) }
                    .doOnComplete {
                        // This runs before the bus post, so the album is already gone from the
                        // recent albums when the event goes out.
                        mUserPreferencesManager.removeRecentAlbum(parameters);
                        mBus.post(AlbumDeletionEvent(parameters, false))
                    }
                    .doOnError { e: Throwable -> postDeletionFailure(parameters, e) }

    private fun loadStoredUser(): User = mUserManager.getStoredUser()

    private fun leaveAlbumForUser(parameters: AlbumItem, user: User): Completable =
            mAlbumRepository.leaveAlbum(parameters.getId(), user.getEmail())

    private fun postDeletionFailure(parameters: AlbumItem, e: Throwable) {
        // An album that no longer exists on the server is reported without an error flag
        if (e is AlbumRemoteDataSource.AlbumDoesNotExist) {
            mBus.post(AlbumDeletionEvent(parameters, false))
        } else {
            // Any other failure posts the event with the error flag true and leaves the recent
            // album in place. This includes a failure to read the stored user.
            mBus.post(AlbumDeletionEvent(parameters, true))
        }
    }
}
