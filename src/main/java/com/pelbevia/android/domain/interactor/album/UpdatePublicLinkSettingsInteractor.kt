/*
 * Changes the permissions on an album's public link and returns the album as fetched after the
 * change. The fetch is chained in flatMap, so it starts only once the permission edit succeeds. An
 * edit error ends the Single without any fetch.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.SingleUseCase
import com.pelbevia.android.model.AlbumActionPermission
import com.pelbevia.android.model.AlbumItem
import io.reactivex.Single
import javax.inject.Inject

class UpdatePublicLinkSettingsInteractor @Inject constructor(
    private val albumRepository: AlbumRepository,
    @JobThreadExecutor threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<AlbumItem, UpdatePublicLinkSettingsInteractor.Parameters>(
    threadExecutor,
    postExecutionThread
) {
    override fun buildUseCaseObservable(parameters: Parameters): Single<AlbumItem> {
        // The value the edit emits is discarded. Only its success matters, and it gates the fresh
        // getAlbum call.
        return albumRepository.editSharePermissions(parameters.albumId, parameters.permission)
            .flatMap { _ -> albumRepository.getAlbum(parameters.albumId) }
    }

    data class Parameters(
        val albumId: String,
        val permission: AlbumActionPermission
    )


}
