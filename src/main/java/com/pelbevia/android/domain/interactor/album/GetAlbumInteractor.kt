/*
 * Loads one album by id from the repository and announces the result on the BusProvider singleton.
 * Success posts AlbumDetailsEvent.createSuccess with the loaded album, and failure posts
 * createError with the throwable. The Single still delivers the album or error to its own
 * subscriber, so callers can use either the bus or the stream.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.SingleUseCase
import com.pelbevia.android.eventbus.AlbumDetailsEvent
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.model.AlbumItem
import io.reactivex.Single
import javax.inject.Inject

class GetAlbumInteractor @Inject constructor(
        private val albumRepository: AlbumRepository,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<AlbumItem, GetAlbumInteractor.Parameters>(threadExecutor, postExecutionThread) {

    /**
     * The doOn hooks post events as side effects only. The item or error passes through to the
     * subscriber unchanged.
     */
    override fun buildUseCaseObservable(parameters: Parameters): Single<AlbumItem> =
            albumRepository.getAlbum(parameters.albumId)
                    .doOnSuccess {
                        BusProvider.getInstance().post(AlbumDetailsEvent.createSuccess(it))
                    }
                    .doOnError {
                        // The first argument is null here, so the error event carries no album,
                        // only the throwable.
                        BusProvider.getInstance().post(AlbumDetailsEvent.createError(null, it))
                    }

    /**
     * Wraps the album id in a data class rather than passing a bare string as FindAlbumInteractor
     * does.
     */
    data class Parameters(val albumId: String)
}
