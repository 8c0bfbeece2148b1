/*
 * Declares the server-side album operations as RxJava Single and Completable results, so callers
 * subscribe to run them and receive either a value or an error. The methods cover fetching,
 * creating and deleting albums, editing textcards, titles, content order and sorting, sharing and
 * collaborator membership, and memory actions.
 */
package com.pelbevia.android.data.album

import com.pelbevia.android.data.album.remote.request.AddTextcardParams
import com.pelbevia.android.data.album.remote.request.ChangeAlbumContentPositionParams
import com.pelbevia.android.data.album.remote.request.ChangeContentTextParams
import com.pelbevia.android.data.album.remote.request.ChangeSortingParams
import com.pelbevia.android.data.album.remote.request.EditAlbumParams
import com.pelbevia.android.data.album.remote.response.AddTextcardResponse
import com.pelbevia.android.data.album.remote.response.ContentAlbumsResponse
import com.pelbevia.android.data.album.remote.response.MoveContentResponse
import com.pelbevia.android.model.AlbumActionPermission
import com.pelbevia.android.model.AlbumItem
import io.reactivex.Completable
import io.reactivex.Single

interface AlbumRemoteDataSource {

    /**
     * Extends Throwable so it can travel as an onError value through the Single and Completable
     * streams declared here; the signatures do not say which methods emit it.
     */
    class AlbumDoesNotExist: Throwable()

    fun getAlbum(albumId: String): Single<AlbumItem>

    fun getAlbums(): Single<ContentAlbumsResponse>

//   Creation and removal
    fun createAlbum(contents: List<String>, title: String, shared: Boolean, coverId: String?): Single<AlbumItem>

    /**
     * Completable reports only success or failure, so the caller must remove the album from local
     * storage itself.
     */
    fun deleteAlbum(album: AlbumItem): Completable

//    Album actions
    fun changeTextcard(contentId: String, params: ChangeContentTextParams): Single<String>

    /**
     * Keyed by album id, while changeTextcard is keyed by the id of an existing content item.
     */
    fun addTextcard(albumId: String, params: AddTextcardParams): Single<AddTextcardResponse>

    fun editAlbum(albumId: String, params: EditAlbumParams): Single<AlbumItem>

    fun changeAlbumContentPosition(albumId: String, params: ChangeAlbumContentPositionParams): Single<MoveContentResponse>

    fun changeAlbumSorting(albumId: String, params: ChangeSortingParams): Single<String>

//   Sharing/Membership actions
    fun shareAlbum(album: AlbumItem): Single<AlbumItem>

    fun unshareAlbum(albumId: String): Single<AlbumItem>

    /**
     * All addresses in the list share the one message text.
     */
    fun addCollaborators(albumId: String, emailAddresses: List<String>, message: String): Completable

    fun removeCollaborator(albumId: String, email: String): Completable

    /**
     * Takes an email like removeCollaborator, so both calls name the member to drop.
     */
    fun leaveAlbum(albumId: String, email: String): Completable

    /**
     * Returns the updated AlbumItem, so the caller can store the server's view of the permissions.
     */
    fun editSharePermissions(albumId: String, action: AlbumActionPermission): Single<AlbumItem>

//   Memory actions
    fun saveMemory(album: AlbumItem): Single<String>

    fun discardMemory(album: AlbumItem): Single<String>

    fun increaseMemoriesViewCount(albumId: String): Single<String>

}
