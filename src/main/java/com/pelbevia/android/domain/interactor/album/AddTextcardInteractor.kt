/*
 * Adds a text card to an album by handing the album id, text and neighbouring item ids to
 * AlbumRepository and returning its AddTextcardResponse as a Single, which SingleUseCase schedules
 * with the injected job thread executor and post-execution thread.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.album.remote.response.AddTextcardResponse
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.SingleUseCase

import io.reactivex.Single

import javax.inject.Inject

class AddTextcardInteractor @Inject constructor(private val albumRepository: AlbumRepository,
                                                 @JobThreadExecutor threadExecutor: ThreadExecutor,
                                                 postExecutionThread: PostExecutionThread) : SingleUseCase<AddTextcardResponse, AddTextcardInteractor.Parameters>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(parameters: Parameters): Single<AddTextcardResponse> {
        // The repository takes afterId before beforeId, the reverse of their order in Parameters,
        // so they are passed here by property name.
        return albumRepository.addTextcard(parameters.albumId, parameters.afterId, parameters.beforeId, parameters.text)
    }

    data class Parameters(val albumId: String, val text: String,
                          val beforeId: String?, val afterId: String?)
}
