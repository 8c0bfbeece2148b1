/*
 * Unshares an album in the background and announces the outcome on the event bus. The album is
 * first read from local storage. A shared album goes through the repository unshare call, and its
 * success or error is posted as an AlbumUnshareEvent. An album that is not shared is posted back
 * at once as a success, with no repository call.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.eventbus.AlbumUnshareEvent
import com.pelbevia.android.eventbus.BusProvider
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class UnshareAlbumInteractor @Inject constructor(
    private val albumRepository: AlbumRepository,
    @JobThreadExecutor threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread)
    : CompletableUseCase<UnshareAlbumInteractor.Parameters>(threadExecutor, postExecutionThread) {

  override fun buildUseCaseObservable(parameters: Parameters): Completable {
    // The !! turns a missing local album into a NullPointerException. fromCallable delivers it as
    // an error, so no AlbumUnshareEvent is posted in that case.
    return Single
        .fromCallable { albumRepository.getLocalAlbum(parameters.albumId)!! }
        .flatMapCompletable { album ->
          if (album.isShared) {
            albumRepository
                .unshareAlbum(parameters.albumId)
                .doOnSuccess { BusProvider.getInstance().post(AlbumUnshareEvent(it, null)) }
                .doOnError { BusProvider.getInstance().post(AlbumUnshareEvent(null, it)) }
                .ignoreElement()
          } else {
            Completable.fromAction { BusProvider.getInstance().post(AlbumUnshareEvent(album, null)) }
          }
        }
  }

  data class Parameters(val albumId: String)
}
