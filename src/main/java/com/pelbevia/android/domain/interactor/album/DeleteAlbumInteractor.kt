/*
 * Deletes an album through the repository and reports the outcome on the injected Otto bus as an
 * AlbumDeletionEvent. When the delete completes, the album is first removed from the recent albums
 * kept in user preferences and then the event is posted with false. When it fails, the event is
 * posted with true, unless the error is AlbumRemoteDataSource.AlbumDoesNotExist, which is reported
 * with false just like a completed delete.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRemoteDataSource
import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.eventbus.AlbumDeletionEvent
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.AlbumItem
import com.squareup.otto.Bus
import io.reactivex.Completable
import javax.inject.Inject

class DeleteAlbumInteractor @Inject constructor(
        private val albumRepository: AlbumRepository,
        private val userPreferencesManager: IUserPreferencesManager,
        private val bus: Bus,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : CompletableUseCase<AlbumItem>(threadExecutor, postExecutionThread) {

    /**
     * The doOn hooks only add side effects, so the repository's completion or error still reaches
     * the subscriber unchanged.
     */
    override fun buildUseCaseObservable(parameters: AlbumItem): Completable =
            albumRepository.deleteAlbum(parameters)
                    .doOnComplete {
                        // Runs before the post, so bus subscribers see the recent list without the
                        // deleted album.
                        userPreferencesManager.removeRecentAlbum(parameters)
                        bus.post(AlbumDeletionEvent(parameters, false))
                    }
                    .doOnError {
                        // An album that is already missing gets the same flag as a completed
                        // delete, but the recent list is left untouched.
                        if (it is AlbumRemoteDataSource.AlbumDoesNotExist) {
                            bus.post(AlbumDeletionEvent(parameters, false))
                        } else {
                            // Any other error.
                            bus.post(AlbumDeletionEvent(parameters, true))
                        }
                    }
}
