/*
 * Moves one or more content items within an album by giving AlbumRepository the album, the ids to
 * move and the ids that bound the target spot, then emits the repository's MoveContentResponse
 * through a Single scheduled by SingleUseCase.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.album.remote.response.MoveContentResponse
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.SingleUseCase
import com.pelbevia.android.model.AlbumItem

import io.reactivex.Single

import javax.inject.Inject

class ChangeContentPositionInteractor @Inject constructor(private val albumRepository: AlbumRepository,
                                                          @JobThreadExecutor threadExecutor: ThreadExecutor,
                                                          postExecutionThread: PostExecutionThread) : SingleUseCase<MoveContentResponse, ChangeContentPositionInteractor.Parameters>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(parameters: Parameters): Single<MoveContentResponse> {
        return albumRepository.changeContentPosition(parameters.album, parameters.contentIds, parameters.topContentId, parameters.bottomContentId)
    }

    /**
     * topContentId and bottomContentId are nullable, so either edge of the target spot may be
     * absent; contentIds goes to the repository unchanged, with no check here for an empty list.
     */
    data class Parameters(val album: AlbumItem, val contentIds: List<String>, val topContentId: String?, val bottomContentId: String?)
}
