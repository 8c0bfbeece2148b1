/*
 * Applies one album edit, chosen by the Action subtype, through the repository. It then records
 * the returned album as recent and posts an AlbumEditEvent through the BusProvider singleton. When
 * an edit fails, an AlbumEditEvent carrying the album id and the error is posted instead. A
 * RemoveItems edit also rewrites each removed content item's album ids. It does this with blocking
 * calls inside the success hook. The edited album is dropped by ignoreElement, so callers see only
 * completion or error.
 */
package com.pelbevia.android.domain.interactor.album

import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.eventbus.AlbumEditEvent
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.EditAlbumAction
import com.pelbevia.android.util.Util
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class EditAlbumInteractor @Inject constructor(
        private val albumRepository: AlbumRepository,
        private val contentRepository: ContentRepository,
        private val userPreferencesManager: IUserPreferencesManager,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread)
    : CompletableUseCase<EditAlbumInteractor.Action>(threadExecutor, postExecutionThread) {

    /**
     * The order inside doOnSuccess matters: the recent list is updated before the event is posted,
     * and the content cleanup runs only after subscribers have been told.
     */
    override fun buildUseCaseObservable(parameters: Action): Completable =
            getEditObservable(parameters)
                    .doOnSuccess {
                        userPreferencesManager.addRecentAlbum(it)
                        BusProvider.getInstance().post(AlbumEditEvent(it, parameters.action, null))
                        // Only removals touch content records. AddItems does not add the album id
                        // to content here.
                        if (parameters is Action.RemoveItems) {
                            // Runs on the thread that emitted success and blocks it until every
                            // content item has been saved.
                            removeAlbumFromContents(parameters.albumId, parameters.contentIds);
                        }
                    }
                    .doOnError {
                        // On failure there is no AlbumItem, so the event is built from the album
                        // id and the error instead of the edited album.
                        BusProvider.getInstance().post(AlbumEditEvent(parameters.albumId, parameters.action, it))
                    }
                    .ignoreElement()

    /**
     * The when is exhaustive over the sealed Action, so a new subtype will not compile until it
     * has a branch here.
     */
    private fun getEditObservable(action: Action): Single<AlbumItem> =
            when (action) {
                is Action.SetCover -> albumRepository.setAlbumCover(action.albumId, action.coverId)
                is Action.Rename -> albumRepository.renameAlbum(action.albumId, action.title)
                is Action.RemoveItems -> albumRepository.removeContentFromAlbum(action.albumId, action.contentIds)
                is Action.AddItems -> albumRepository.addContentToAlbum(action.albumId, action.contentIds)
            }

    /**
     * Works through the ids one at a time. Each lookup and save finishes before the next id
     * starts, and an empty list does nothing.
     */
    private fun removeAlbumFromContents(albumId: String, contentIds: MutableList<String>) =
            contentIds.forEach {
                // A lookup that yields null is skipped, so unknown content ids are ignored.
                contentRepository.getContentById(it).blockingGet()?.let {
                    // The new value is computed by Util.removeAlbumIdFromString from the current
                    // album ids, then written back to the same object that is saved.
                    it.albumIds = Util.removeAlbumIdFromString(it.albumIds, albumId)
                    contentRepository.saveContent(it).blockingAwait()
                }
            }

    /**
     * Each subtype fixes the EditAlbumAction that the events carry. albumId is open so that the
     * data classes can redeclare it, which puts it into their equals, hashCode and toString.
     */
    sealed class Action(open val albumId: String, val action: EditAlbumAction) {
        data class Rename(override val albumId: String, val title: String)
            : Action(albumId, EditAlbumAction.RENAME)

        data class SetCover(override val albumId: String, val coverId: String)
            : Action(albumId, EditAlbumAction.SET_COVER)

        /**
         * The same list goes to the repository removal and then to removeAlbumFromContents.
         */
        data class RemoveItems(override val albumId: String, val contentIds: MutableList<String>)
            : Action(albumId, EditAlbumAction.REMOVE_ITEMS)

        data class AddItems(override val albumId: String, val contentIds: MutableList<String>)
            : Action(albumId, EditAlbumAction.ADD_ITEMS)
    }
}
