/*
 * Replaces the text of one content item through AlbumRepository and reports completion or error as
 * a Completable that CompletableUseCase runs on the injected threads.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase

import io.reactivex.Completable

import javax.inject.Inject

class ChangeContentTextInteractor @Inject constructor(private val albumRepository: AlbumRepository,
                                                      @JobThreadExecutor threadExecutor: ThreadExecutor,
                                                      postExecutionThread: PostExecutionThread) : CompletableUseCase<ChangeContentTextInteractor.Parameters>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(parameters: Parameters): Completable {
        // The repository takes the text first and contentId second, the reverse of their order in
        // Parameters.
        return albumRepository.changeContentText(parameters.text, parameters.contentId)
    }

    data class Parameters(val contentId: String, val text: String)
}
