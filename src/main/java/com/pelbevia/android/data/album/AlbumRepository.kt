/*
 * Coordinates album operations between a remote data source and a local store. Several server
 * calls write the album they return into the local store on success, while the plain reads go
 * straight to the local data source. getAlbums runs an incremental sync against a last-fetch time
 * kept in the metadata store: it refreshes the contents of albums changed since then and removes
 * albums that are no longer on the server. Each dependency is a Dagger Lazy handle, so it is only
 * created on its first get() call. clearPreferences resets that time, so the next sync treats
 * every server album as modified.
 */
package com.pelbevia.android.data.album

import com.pelbevia.android.data.album.metadata.AlbumMetadataStore
import com.pelbevia.android.data.album.remote.request.AddTextcardParams
import com.pelbevia.android.data.album.remote.request.ChangeAlbumContentPositionParams
import com.pelbevia.android.data.album.remote.request.ChangeContentTextParams
import com.pelbevia.android.data.album.remote.request.ChangeSortingParams
import com.pelbevia.android.data.album.remote.request.EditAlbumParams
import com.pelbevia.android.data.album.remote.response.AddTextcardResponse
import com.pelbevia.android.data.album.remote.response.ContentAlbumsResponse
import com.pelbevia.android.data.album.remote.response.MoveContentResponse
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.manager.interfaces.IContentManager
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.model.AlbumActionPermission
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.EditAlbumAction
import com.pelbevia.android.model.SortingDirection
import com.pelbevia.android.model.SortingType
import com.pelbevia.android.util.TimeUtil

import dagger.Lazy

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

// Repository modules are singleton and managed by Dagger
@Singleton
class AlbumRepository @Inject constructor(
    private val metadataStore: Lazy<AlbumMetadataStore>,
    private val localDataSource: Lazy<AlbumLocalDataSource>,
    private val remoteDataSource: Lazy<AlbumRemoteDataSource>,
    private val userManager: Lazy<IUserManager>,
    private val contentRepository: Lazy<ContentRepository>,
    private val contentManager: Lazy<IContentManager>
) {
    /**
     * The local save runs in doOnSuccess, so subscribers receive the album only after it is
     * stored, and an exception from the save reaches them as an error.
     */
    fun createAlbum(contents: List<String>, title: String = "", shared: Boolean = false, coverId: String? = null): Single<AlbumItem> {
        return remoteDataSource.get()
                .createAlbum(contents, title, shared, coverId)
                .doOnSuccess { localDataSource.get().save(it) }
    }

    /**
     * The server copy is merged into the local record, and the local record is then re-read and
     * emitted, so callers get the stored version rather than the raw response. If that read
     * returns null, fromCallable signals an error.
     */
    fun getAlbum(albumId: String): Single<AlbumItem> =
            remoteDataSource.get()
                    .getAlbum(albumId)
                    .flatMapCompletable { album ->
                        Completable.fromCallable {
                            localDataSource.get()
                                    .updateAlbumDetails(album)
                        }
                    }
                    .andThen(Single.fromCallable { localDataSource.get().getAlbum(albumId) })

    /**
     * Synchronous local lookup that returns null when the album is not stored.
     */
    fun getLocalAlbum(albumId: String): AlbumItem? = localDataSource.get().getAlbum(albumId)

    fun getAlbums(): Single<ContentAlbumsResponse> {
        // Taken before the request is made, and it is this time, not the completion time, that
        // becomes the new last fetch time.
        val now = TimeUtil.getCurrentTime()

        return remoteDataSource.get()
                .getAlbums()
                .doOnSuccess { response ->
                    val lastFetchTime = metadataStore.get().lastFetchTime
                    val albumsOnDevice = localDataSource.get().getAlbums()
                    val serverAlbums = response.albums

                    // Albums modified on the server after the last fetch time,
                    // and albums on the device that are missing on the server
                    val modifiedAlbums = getAlbumsModifiedAfter(serverAlbums, lastFetchTime)
                    // Device albums whose ids are absent from the server list.
                    val deletedAlbums = getAlbumsNotIn(serverAlbums, albumsOnDevice)

                    // Returning here skips the timestamp update at the end, so an unchanged sync
                    // keeps the previous last fetch time.
                    if (modifiedAlbums.isEmpty() && deletedAlbums.isEmpty()) {
                        return@doOnSuccess
                    }

                    if (modifiedAlbums.isNotEmpty()) {
                        refreshAlbumContents(modifiedAlbums, now)
                    }

                    if (deletedAlbums.isNotEmpty()) {
                        // Contents of removed albums owned by other users are deleted locally
                        deletedAlbums.forEach { album ->
                            val user = userManager.get().getStoredUser()
                            // Content is kept for albums owned by the stored user. If no user is
                            // stored, no content is deleted for any album.
                            if (user != null && user.userId != album.ownerId) {
                                // blockingGet and blockingAwait run synchronously inside
                                // doOnSuccess, so getAlbums emits only after every deletion
                                // finishes. A failure in any of them becomes the error of the
                                // whole Single and leaves the timestamp unchanged.
                                contentRepository.get()
                                        .getContentsByAlbum(album)
                                        .blockingGet()
                                        .forEach {
                                            contentRepository.get()
                                                    .deleteByContentId(it.id)
                                                    .blockingAwait()
                                        }
                            }
                        }

                        // Album rows are removed for every deleted album, whoever owns it.
                        localDataSource.get().deleteByIds(deletedAlbums.asSequence()
                                .map { it.id }
                                .toList())
                    }

                    // Reached only when at least one album changed or disappeared and every step
                    // above succeeded.
                    metadataStore.get().lastFetchTime = now
                }
    }

    fun getNormalAlbums(): List<AlbumItem> {
        return localDataSource.get().getNormalAlbums()
    }

    fun getNormalAlbums(albumIds: List<String>): List<AlbumItem> {
        return localDataSource.get().getNormalAlbums(albumIds)
    }

    /**
     * A null timestamp returns every album; this happens on the first sync or after
     * clearPreferences. Otherwise albums without an mtime are dropped, and the rest must be
     * strictly later than the timestamp once both are parsed, so an mtime equal to the last fetch
     * time is not treated as modified.
     */
    private fun getAlbumsModifiedAfter(albums: List<AlbumItem>, timestamp: String?): List<AlbumItem> {
        return if (timestamp == null) {
            albums       // timestamp is null, regard all albums as new
        } else albums.filter { it.mtime != null }
                .filter {
                    TimeUtil.getTimestampFromDateString(it.mtime!!) > TimeUtil.getTimestampFromDateString(timestamp)
                }
    }

    /**
     * Set difference by id. For example, albums1 ids {a, b} and albums2 ids {b, c} give {c}. The
     * matching albums2 objects are returned in their original order.
     */
    private fun getAlbumsNotIn(albums1: List<AlbumItem>, albums2: List<AlbumItem>): List<AlbumItem> {
        val diffIdSet = albums2.asSequence().map { it.id }.toSet() - albums1.asSequence().map { it.id }.toSet()
        return albums2.filter { diffIdSet.contains(it.id) }
    }

    fun save(albums: List<AlbumItem>) = localDataSource.get().save(albums)

    fun addContentToAlbum(albumId: String, content: List<String>): Single<AlbumItem> =
            editAlbum(albumId, EditAlbumParams(EditAlbumAction.ADD_ITEMS, content = content))

    fun removeContentFromAlbum(albumId: String, removedContent: List<String>): Single<AlbumItem> =
            editAlbum(albumId, EditAlbumParams(EditAlbumAction.REMOVE_ITEMS, removedContent = removedContent))

    fun renameAlbum(albumId: String, title: String) =
            editAlbum(albumId, EditAlbumParams(EditAlbumAction.RENAME, title = title))

    fun setAlbumCover(albumId: String, coverId: String) =
            editAlbum(albumId, EditAlbumParams(EditAlbumAction.SET_COVER, cover = coverId))

    /**
     * Shared path for adding, removing, renaming and setting a cover: the server applies the edit,
     * and the album it returns overwrites the local copy.
     */
    private fun editAlbum(albumId: String, params: EditAlbumParams): Single<AlbumItem> {
        return remoteDataSource.get()
                .editAlbum(albumId, params)
                .doOnSuccess { localDataSource.get().save(it) }
    }

    private fun refreshAlbumContents(albums: List<AlbumItem>, now: String) {
        // Without a stored user, content fetching is skipped. The same now is passed along so the
        // content fetch uses the sync's start time.
        if (userManager.get().getStoredUser() == null)
            return
        contentManager.get().fetchAlbumContents(albums, now)
    }

    /**
     * The local row is removed on success, and also when the server reports that the album no
     * longer exists. Any other error keeps the local copy. doOnError does not swallow the error,
     * so subscribers still receive AlbumDoesNotExist.
     */
    fun deleteAlbum(album: AlbumItem): Completable {
        return remoteDataSource.get()
                .deleteAlbum(album)
                .doOnComplete {
                    localDataSource.get().deleteById(album.id)
                }.doOnError {
                    if (it is AlbumRemoteDataSource.AlbumDoesNotExist) {
                        localDataSource.get().deleteById(album.id)
                    }
                }
    }

    /**
     * Remote only: the returned album is not saved locally.
     */
    fun editSharePermissions(albumId: String, action: AlbumActionPermission): Single<AlbumItem> {
        return remoteDataSource.get()
                .editSharePermissions(albumId, action)
    }

    /**
     * The lambda's album shadows the parameter; the final read uses the parameter's id. The !!
     * turns a missing local row into an error of the Single.
     */
    fun shareAlbum(album: AlbumItem): Single<AlbumItem> =
            remoteDataSource.get()
                    .shareAlbum(album)
                    .flatMapCompletable { album ->
                        Completable.fromAction { localDataSource.get().save(album) }
                    }
                    .andThen(Single.fromCallable { localDataSource.get().getAlbum(album.id)!! })

    /**
     * Same save-then-reload sequence as shareAlbum, keyed by albumId.
     */
    fun unshareAlbum(albumId: String): Single<AlbumItem> =
            remoteDataSource.get()
                    .unshareAlbum(albumId)
                    .flatMapCompletable { album ->
                        Completable.fromAction { localDataSource.get().save(album) }
                    }
                    .andThen(Single.fromCallable { localDataSource.get().getAlbum(albumId)!! })

    /**
     * Remote only; the local album is not changed here.
     */
    fun addCollaborators(albumId: String, emailAddresses: List<String>,
                         message: String): Completable {
        return remoteDataSource.get()
                .addCollaborators(albumId, emailAddresses, message)
    }

    fun removeCollaborator(albumId: String, email: String): Completable {
        return remoteDataSource.get()
                .removeCollaborator(albumId, email)
    }

    /**
     * Same local cleanup as deleteAlbum: the album is dropped from the device on success, or when
     * the server says it no longer exists.
     */
    fun leaveAlbum(albumId: String, email: String): Completable {
        return removeCollaborator(albumId, email)
                .doOnComplete {
                    localDataSource.get().deleteById(albumId)
                }.doOnError {
                    if (it is AlbumRemoteDataSource.AlbumDoesNotExist) {
                        localDataSource.get().deleteById(albumId)
                    }
                }
    }

    /**
     * ignoreElement discards the server's response and keeps only completion or error.
     */
    fun increaseMemoriesViewCount(albumId: String): Completable {
        return remoteDataSource.get()
                .increaseMemoriesViewCount(albumId)
                .ignoreElement()
    }

    /**
     * Either bound may be null and is forwarded unchanged. The local album order is not updated by
     * this call.
     */
    fun changeContentPosition(album: AlbumItem,
                              contentIds: List<String>,
                              topBoundContentId: String?,
                              bottomBoundContentId: String?
    ): Single<MoveContentResponse> {
        return remoteDataSource.get()
                .changeAlbumContentPosition(
                        album.id,
                        ChangeAlbumContentPositionParams(contentIds, topBoundContentId, bottomBoundContentId)
                )
    }

    /**
     * The sort change is sent to the server only, and its response is discarded.
     */
    fun changeAlbumSorting(album: AlbumItem,
                           sortingType: SortingType,
                           sortingDirection: SortingDirection
    ): Completable {
        return remoteDataSource.get()
                .changeAlbumSorting(album.id, ChangeSortingParams(sortingType, sortingDirection))
                .ignoreElement()
    }

    fun addTextcard(
            albumId: String,
            followingElementId: String?,
            beforeElementId: String?,
            text: String
    ): Single<AddTextcardResponse> {
        // followingElementId is sent as the bottom bound and beforeElementId as the top bound.
        // lcIds is a single-element list holding the album id.
        return remoteDataSource.get().addTextcard(
                albumId,
                AddTextcardParams(
                        lcIds = listOf(albumId),
                        bottomBoundContentId = followingElementId,
                        topBoundContentId = beforeElementId,
                        note = text))
    }

    /**
     * The response is discarded; only completion or error reaches the caller.
     */
    fun changeContentText(text: String, contentId: String): Completable {
        return remoteDataSource.get().changeTextcard(
                contentId,
                ChangeContentTextParams(text)
        ).ignoreElement()
    }

    /**
     * Local read, including albums in an unaccepted state.
     */
    fun getAllAlbumsIncludingUnaccepted(): List<AlbumItem> = localDataSource.get().getAllAlbumsIncludingUnaccepted()

    fun clearPreferences() {
        // A null time makes getAlbumsModifiedAfter return every server album on the next
        // getAlbums.
        metadataStore.get().lastFetchTime = null
    }

}
