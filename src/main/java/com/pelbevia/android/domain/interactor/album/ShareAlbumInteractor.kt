/*
 * Makes a locally stored album shared and returns its current copy, announcing the result with
 * AlbumShareEvent on the bus from BusProvider. The album is loaded by id on subscription. If it is
 * already shared, it is only announced and returned. Otherwise the repository shares it, the share
 * is tracked and announced, and the album is read again from local storage. Share failures are
 * announced and then swallowed, so the reload still runs and emits the local album.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.SingleUseCase
import com.pelbevia.android.eventbus.AlbumShareEvent
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.tracking.TrackerManager
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class ShareAlbumInteractor @Inject constructor(
        private val mAlbumRepository: AlbumRepository,
        private val mTrackerManager: TrackerManager,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread)
    : SingleUseCase<AlbumItem, ShareAlbumInteractor.Parameters>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(parameters: Parameters): Single<AlbumItem> =
            Single.fromCallable { loadLocalAlbum(parameters) }
                    .flatMap { shareOrReturnAlbum(parameters, it) }

    /**
     * The !! throws when no local album has that id. Inside fromCallable this becomes an error of
     * the returned Single, and no event is posted.
     */
    private fun loadLocalAlbum(parameters: Parameters): AlbumItem =
            mAlbumRepository.getLocalAlbum(parameters.albumId)!!

    private fun shareOrReturnAlbum(parameters: Parameters, album: AlbumItem): Single<AlbumItem> =
            if (album.isShared) {
                Single.fromCallable { postShareEvent(album) }
            } else {
                // On this path the emitted album comes from the reload, not from sharedAlbum, even
                // when sharing failed.
                mAlbumRepository.shareAlbum(album)
                        .flatMapCompletable { sharedAlbum ->
                            Completable.fromAction {
                                mTrackerManager.trackGalleryShare()
                                BusProvider.getInstance().post(AlbumShareEvent(sharedAlbum, null))
                            }
                        }
                        .onErrorResumeNext { error -> toShareErrorCompletable(album, error)   }
                        .andThen(Single.fromCallable { loadLocalAlbum(parameters) })
            }

    private fun postShareEvent(album: AlbumItem): AlbumItem {
        BusProvider.getInstance().post(AlbumShareEvent(album, null))
        return album
    }

    private fun toShareErrorCompletable(album: AlbumItem, error: Throwable): Completable {
        return Completable.fromAction { BusProvider.getInstance().post(AlbumShareEvent(album, error)) }
    }

    data class Parameters(val albumId: String)

}
