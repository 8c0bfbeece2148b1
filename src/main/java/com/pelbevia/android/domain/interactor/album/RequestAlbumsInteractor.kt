/*
 * Fetches the album list from the repository and broadcasts the outcome on the bus instead of
 * returning data. ignoreElement turns the Single from getAlbums into a Completable, so the
 * response is dropped once the success handler has run. Errors still reach the subscriber after
 * the error events are posted.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.album.remote.response.ContentAlbumsResponse
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.ParameterlessCompletableUseCase
import com.pelbevia.android.eventbus.AlbumsEvent
import com.pelbevia.android.eventbus.AlbumsFetchedEvent
import com.squareup.otto.Bus
import io.reactivex.Completable
import javax.inject.Inject

class RequestAlbumsInteractor @Inject constructor(
        private val mAlbumRepository: AlbumRepository,
        private val mBus: Bus,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : ParameterlessCompletableUseCase(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(): Completable =
            mAlbumRepository.getAlbums()
                    .doOnSuccess(this::handleAlbumsResponse)
                    .doOnError(this::handleAlbumsError)
                    .ignoreElement()

    private fun handleAlbumsResponse(response: ContentAlbumsResponse) {
        // The response argument is not read. The list comes from getNormalAlbums, that is, from
        // what the repository holds once getAlbums has succeeded.
        mBus.post(AlbumsEvent(mAlbumRepository.getNormalAlbums(), null))
        mBus.post(AlbumsFetchedEvent.createSuccess())
    }

    private fun handleAlbumsError(e: Throwable) {
        // A failure posts the same two event types in the same order as success: first AlbumsEvent
        // with a null list and the error, then the fetched-state event.
        mBus.post(AlbumsEvent(null, e))
        mBus.post(AlbumsFetchedEvent.createError(e))
    }
}
