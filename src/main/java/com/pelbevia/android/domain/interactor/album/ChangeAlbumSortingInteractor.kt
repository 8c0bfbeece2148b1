/*
 * Changes how an album's contents are sorted by passing the album, sorting type and direction to
 * AlbumRepository and exposing the result as a Completable that reports only success or failure;
 * the base CompletableUseCase runs it with the injected job thread executor and post-execution
 * thread.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.SortingDirection
import com.pelbevia.android.model.SortingType

import io.reactivex.Completable

import javax.inject.Inject

class ChangeAlbumSortingInteractor @Inject constructor(private val albumRepository: AlbumRepository,
                                                       @JobThreadExecutor threadExecutor: ThreadExecutor,
                                                       postExecutionThread: PostExecutionThread) : CompletableUseCase<ChangeAlbumSortingInteractor.Parameters>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(parameters: Parameters): Completable {
        return albumRepository.changeAlbumSorting(parameters.album, parameters.sortingType, parameters.sortingDirection)
    }

    /**
     * All three values are required, with no default sorting type or direction, so callers must
     * choose both.
     */
    data class Parameters(val album: AlbumItem, val sortingType: SortingType,
                          val sortingDirection: SortingDirection)
}
