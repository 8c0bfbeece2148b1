/*
 * Removes one collaborator, identified by email, from an album by delegating straight to the
 * repository. The repository's Completable is returned unchanged, so its completion or error
 * reaches the caller directly, with no bus events or extra steps.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

class RemoveCollaboratorInteractor @Inject constructor(
        private val mAlbumRepository: AlbumRepository,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : CompletableUseCase<RemoveCollaboratorInteractor.Parameters>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(parameters: Parameters): Completable =
            mAlbumRepository.removeCollaborator(parameters.albumId, parameters.email)

    /**
     * Both values are passed on as given; nothing here checks whether they are empty.
     */
    data class Parameters(val albumId: String, val email: String)
}
