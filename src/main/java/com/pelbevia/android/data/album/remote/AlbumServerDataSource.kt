/*
 * Implements the remote album data source by forwarding each call to the injected AlbumApi and
 * returning its RxJava Single or Completable unchanged. A few calls first build request params.
 * The delete and collaborator calls drop the response body with ignoreElement and turn one Volley
 * server error code into AlbumRemoteDataSource.AlbumDoesNotExist, leaving every other failure as
 * it was. Leaving an album goes through removeCollaborator, so it shares that request and its
 * error mapping. No state is kept between calls.
 */
package com.pelbevia.android.data.album.remote

import com.android.volley.ServerError
import com.pelbevia.android.data.album.AlbumRemoteDataSource
import com.pelbevia.android.data.album.remote.request.AddTextcardParams
import com.pelbevia.android.data.album.remote.request.AlbumRelationship
import com.pelbevia.android.data.album.remote.request.ChangeAlbumContentPositionParams
import com.pelbevia.android.data.album.remote.request.ChangeContentTextParams
import com.pelbevia.android.data.album.remote.request.ChangeSortingParams
import com.pelbevia.android.data.album.remote.request.CreateAlbumParams
import com.pelbevia.android.data.album.remote.request.EditAlbumParams
import com.pelbevia.android.data.album.remote.request.ManageRelationshipsParams
import com.pelbevia.android.data.album.remote.response.AddTextcardResponse
import com.pelbevia.android.data.album.remote.response.ContentAlbumsResponse
import com.pelbevia.android.data.album.remote.response.MoveContentResponse
import com.pelbevia.android.data.common.getErrorCode
import com.pelbevia.android.feature.invite.request.AlbumPermissionLevel
import com.pelbevia.android.model.AlbumActionPermission
import com.pelbevia.android.model.AlbumItem
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlbumServerDataSource @Inject constructor(
        private val albumApi: AlbumApi
): AlbumRemoteDataSource {

    override fun getAlbums(): Single<ContentAlbumsResponse> =
            this.albumApi.getAlbums()

    override fun getAlbum(albumId: String): Single<AlbumItem> =
            this.albumApi.getAlbum(albumId)

    override fun editSharePermissions(albumId: String, action: AlbumActionPermission): Single<AlbumItem> =
            this.albumApi.editSharePermissions(albumId, action)

    override fun createAlbum(contents: List<String>, title: String, shared: Boolean, coverId: String?): Single<AlbumItem> {
        // The arguments map straight into CreateAlbumParams, and a null coverId is passed on as
        // is.
        val params = CreateAlbumParams(contents, title, shared, coverId)
        return this.albumApi.createAlbum(params)
    }

    override fun editAlbum(albumId: String, params: EditAlbumParams): Single<AlbumItem> =
            this.albumApi.editAlbum(albumId, params)

    /**
     * ignoreElement discards the server's reply, so callers see only success or failure, and
     * failures are then inspected in onErrorResumeNext.
     */
    override fun deleteAlbum(album: AlbumItem): Completable =
        this.albumApi
                .deleteAlbum(album)
                .ignoreElement()
                .onErrorResumeNext {  error ->
                    val err = error.cause as? ServerError
                    // Only a server error carrying an HTTP response with headers can hold a server
                    // error code; anything else is passed through unchanged.
                    if (err?.networkResponse == null || err.networkResponse.headers == null) {
                        return@onErrorResumeNext Completable.error(error)
                    } else {
                        // getErrorCode reads the server code from the error; only 1008 is turned
                        // into AlbumDoesNotExist, and any other code keeps the original error.
                        if (getErrorCode(err) == 1008){
                            Completable.error(AlbumRemoteDataSource.AlbumDoesNotExist())
                        } else {
                            Completable.error(error)
                        }

                    }
                }

    // share album request
    override fun shareAlbum(album: AlbumItem): Single<AlbumItem> = this.albumApi.shareAlbum(album)
    // unshare album request
    override fun unshareAlbum(albumId: String): Single<AlbumItem> = this.albumApi.unshareAlbum(albumId)
    // add collaborator request
        override fun addCollaborators(albumId: String, emailAddresses: List<String>, message: String): Completable {
            // Every address gets its own COLLABORATOR relationship to the same album, so two
            // emails give two entries in one request, and an empty list still sends a request with
            // no entries.
            val relationships = emailAddresses.map { AlbumRelationship(albumId, it, AlbumPermissionLevel.COLLABORATOR) }

            val params = ManageRelationshipsParams(relationships, message)

            // Errors are unwrapped the same way as in deleteAlbum, but this endpoint signals a
            // missing album with code 1026.
            return this.albumApi.manageRelationships(params)
                .ignoreElement()
                .onErrorResumeNext { error ->
                    val err = error.cause as? ServerError
                    if (err?.networkResponse == null || err.networkResponse.headers == null) {
                        return@onErrorResumeNext Completable.error(error)
                    } else {
                        if (getErrorCode(err) == 1026) {
                            Completable.error(AlbumRemoteDataSource.AlbumDoesNotExist())
                        } else {
                            Completable.error(error)
                        }

                    }
                }
        }

    // remove collaborator request
        override fun removeCollaborator(albumId: String, email: String): Completable {
            // Removal is expressed as setting the address's permission level to NONE, sent as a
            // one-entry relationship list through the same endpoint used for adding.
            val relationships = listOf(AlbumRelationship(albumId, email, AlbumPermissionLevel.NONE))

            // No message is given here, so ManageRelationshipsParams uses whatever it takes when
            // that argument is omitted.
            val params = ManageRelationshipsParams(relationships)

            return this.albumApi.manageRelationships(params)
                    .ignoreElement()
                    .onErrorResumeNext { error ->
                        val err = error.cause as? ServerError
                        if (err?.networkResponse == null || err.networkResponse.headers == null) {
                            return@onErrorResumeNext Completable.error(error)
                        } else {
                            // This uses the same mapping as addCollaborators, where 1026 becomes
                            // AlbumDoesNotExist.
                            if (getErrorCode(err) == 1026) {
                                Completable.error(AlbumRemoteDataSource.AlbumDoesNotExist())
                            } else {
                                Completable.error(error)
                            }

                        }
                    }
        }

    override fun leaveAlbum(albumId: String, email: String): Completable {
        // Leaving sends the same NONE-level request for the given email, so it also gets the 1026
        // to AlbumDoesNotExist mapping.
        return this.removeCollaborator(albumId, email)
    }

    override fun saveMemory(album: AlbumItem): Single<String> =
        this.albumApi.saveMemory(album.id)

    override fun discardMemory(album: AlbumItem): Single<String>
            = this.albumApi.discardMemory(album.id)

    override fun increaseMemoriesViewCount(albumId: String): Single<String> =
        this.albumApi.increaseMemoryViewCount(albumId)

    override fun changeAlbumContentPosition(
        albumId: String, params: ChangeAlbumContentPositionParams
    ): Single<MoveContentResponse> = this.albumApi.changeAlbumContentPosition(albumId, params)


    override fun changeAlbumSorting(albumId: String, params: ChangeSortingParams): Single<String>
    = this.albumApi.changeAlbumSorting(albumId, params)

    override fun addTextcard(albumId: String, params: AddTextcardParams): Single<AddTextcardResponse>
    = this.albumApi.addTextcard(params)

    override fun changeTextcard(contentId: String, params: ChangeContentTextParams): Single<String> =
        this.albumApi.changeTextcard(contentId, params)

}
