/*
 * Creates an album through AlbumRepository and, on success, records the new item as a recent album
 * before posting an AlbumCreationEvent on the Otto bus; on failure it posts the same event type
 * carrying the error instead. The caller gets only a Completable, so the created item reaches
 * other code through the preferences manager and the bus event.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.eventbus.AlbumCreationEvent
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.squareup.otto.Bus

import io.reactivex.Completable

import javax.inject.Inject

class CreateAlbumInteractor @Inject constructor(private val albumRepository: AlbumRepository,
                                                private val userPreferencesManager: IUserPreferencesManager,
                                                private val bus: Bus,
                                                @JobThreadExecutor threadExecutor: ThreadExecutor,
                                                postExecutionThread: PostExecutionThread) : CompletableUseCase<CreateAlbumInteractor.Parameters>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(parameters: Parameters): Completable {
        // A null title is sent as an empty string, so the repository never receives null for it.
        return albumRepository.createAlbum(parameters.content, parameters.title ?: "", parameters.shared, parameters.coverId)
            .doOnSuccess { item ->
                userPreferencesManager.addRecentAlbum(item)
                bus.post(AlbumCreationEvent(item, null))
            }
            .doOnError { e ->
                bus.post(AlbumCreationEvent(null, e))
            }
            .ignoreElement()
    }

    data class Parameters(val content: List<String> = emptyList(), val title: String? = null,
                          val shared: Boolean = false, val coverId: String? = null)
}
