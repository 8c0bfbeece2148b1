/*
 * Looks up one album by its id string and returns the repository's Single unchanged, without
 * posting any bus event, unlike GetAlbumInteractor.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.SingleUseCase
import com.pelbevia.android.model.AlbumItem
import io.reactivex.Single
import javax.inject.Inject

class FindAlbumInteractor @Inject constructor(
        private val albumRepository: AlbumRepository,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : SingleUseCase<AlbumItem, String>(threadExecutor, postExecutionThread) {

    /**
     * The parameter is the raw album id. A failed lookup reaches the subscriber only as the
     * Single's error.
     */
    override fun buildUseCaseObservable(parameters: String): Single<AlbumItem> = albumRepository.getAlbum(parameters)
}
