/*
 * Exposes album, sharing, memory, relationship and text-card server calls as RxJava Singles. Each
 * public method hands a lambda to wrapRequest from BaseApiService. That lambda calls a private
 * helper, which fills a URL template from the constants at the end of the file using
 * String.format. The helper then runs either createJsonRequest, which parses the reply into the
 * given response class, or createStringRequest, which returns the raw reply text. The helpers
 * return plain values rather than Singles, so wrapRequest alone decides how the Single is built.
 * The only state involved is what the constructor passes to BaseApiService.
 */
package com.pelbevia.android.data.album.remote

import android.content.Context
import com.android.volley.Request
import com.pelbevia.android.data.album.remote.request.AddTextcardParams
import com.pelbevia.android.data.album.remote.request.ChangeAlbumContentPositionParams
import com.pelbevia.android.data.album.remote.request.ChangeContentTextParams
import com.pelbevia.android.data.album.remote.request.ChangeSortingParams
import com.pelbevia.android.data.album.remote.request.CreateAlbumParams
import com.pelbevia.android.data.album.remote.request.EditAlbumParams
import com.pelbevia.android.data.album.remote.request.ManageRelationshipsParams
import com.pelbevia.android.data.album.remote.response.AddTextcardResponse
import com.pelbevia.android.data.album.remote.response.ContentAlbumsResponse
import com.pelbevia.android.data.album.remote.response.ManageRelationshipsResponse
import com.pelbevia.android.data.album.remote.response.MoveContentResponse
import com.pelbevia.android.data.common.BaseApiService
import com.pelbevia.android.model.AlbumActionPermission
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.network.interfaces.IApiService
import com.pelbevia.android.util.interfaces.IAuthUtil
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlbumApi @Inject constructor(
    context: Context,
    apiService: IApiService,
    authUtil: IAuthUtil,
) : BaseApiService(context, authUtil = authUtil, apiService = apiService) {

    /**
     * The params object becomes the POST body sent to CREATE_ALBUMS_URL, and the server's reply is
     * parsed as the newly created AlbumItem.
     */
    fun createAlbum(params: CreateAlbumParams): Single<AlbumItem> {
        return wrapRequest { createAlbumRequest(params = params) }
    }

    /**
     * The id is inserted into FETCH_ALBUM_URL, so the returned album includes collaborators and
     * invitees because of that template's query flag.
     */
    fun getAlbum(albumId: String): Single<AlbumItem> {
        return wrapRequest {
            fetchAlbum(albumId = albumId)
        }
    }

    /**
     * Uses a fixed URL with no placeholder and parses the whole list response into
     * ContentAlbumsResponse.
     */
    fun getAlbums(): Single<ContentAlbumsResponse> {
        return wrapRequest {
            fetchAlbums()
        }
    }

    /**
     * Sends params as a PUT body to the same path that deleteAlbum targets; only the HTTP method
     * tells the two operations apart.
     */
    fun editAlbum(albumId: String, params: EditAlbumParams): Single<AlbumItem> {
        return wrapRequest {
            editAlbumRequest(albumId = albumId, params = params)
        }
    }

    /**
     * Takes the whole AlbumItem, but only its id reaches the URL, and the reply is returned as an
     * unparsed string.
     */
    fun deleteAlbum(album: AlbumItem): Single<String> {
        return wrapRequest {
            deleteAlbumRequest(album = album)
        }
    }

    /**
     * Sharing is a GET on the album's share path, and the server returns the updated AlbumItem;
     * unshareAlbum mirrors this on the unshare path.
     */
    fun shareAlbum(album: AlbumItem): Single<AlbumItem> {
        return wrapRequest {
            shareAlbumRequest(album = album)
        }
    }

    fun unshareAlbum(albumId: String): Single<AlbumItem> {
        return wrapRequest {
            unshareAlbumRequest(albumId = albumId)
        }
    }

    /**
     * The action's toString() becomes the actions query value. For example, an action whose text
     * is X yields a URL ending in share?actions=X, inserted without URL encoding.
     */
    fun editSharePermissions(
        albumId: String,
        action: AlbumActionPermission
    ): Single<AlbumItem> {
        return wrapRequest {
            editSharePermissionsRequest(
                albumId = albumId,
                action = action
            )
        }
    }

    /**
     * No id goes into the URL; everything the server needs travels in the PUT body built from
     * params.
     */
    fun manageRelationships(params: ManageRelationshipsParams): Single<ManageRelationshipsResponse> {
        return wrapRequest {
            manageRelationshipsRequest(params = params)
        }
    }

    fun acceptPendingMemberships(albumId: String): Single<String> {
        return wrapRequest {
            acceptPendingMembershipsRequest(albumId = albumId)
        }
    }

    /**
     * saveMemory and discardMemory hit the same memories path and differ only in method: POST
     * saves and DELETE discards.
     */
    fun saveMemory(albumId: String): Single<String> {
        return wrapRequest {
            saveMemoryRequest(albumId = albumId)
        }
    }

    fun discardMemory(albumId: String): Single<String> {
        return wrapRequest {
            discardMemoryRequest(albumId = albumId)
        }
    }

    /**
     * The view count is raised with a GET, and the reply is returned as plain text.
     */
    fun increaseMemoryViewCount(albumId: String): Single<String> {
        return wrapRequest {
            increaseMemoryViewCountRequest(albumId = albumId)
        }
    }

    fun changeAlbumContentPosition(albumId: String, params: ChangeAlbumContentPositionParams): Single<MoveContentResponse> {
        return wrapRequest {
            changeAlbumContentPositionRequest(albumId = albumId, params = params)
        }
    }

    fun changeAlbumSorting(albumId: String, params: ChangeSortingParams): Single<String> {
        return wrapRequest {
            changeAlbumSortingRequest(albumId = albumId, params = params)
        }
    }

    fun addTextcard(params: AddTextcardParams): Single<AddTextcardResponse> {
        return wrapRequest {
            addTextcardRequest(params = params)
        }
    }

    fun changeTextcard(contentId: String, params: ChangeContentTextParams): Single<String> {
        return wrapRequest {
            changeTextcardRequest(contentId = contentId, params = params)
        }
    }

    private fun fetchAlbum(albumId: String): AlbumItem {
        // The %s is replaced by albumId verbatim. If a template had more placeholders than
        // arguments, String.format would throw MissingFormatArgumentException, and that would
        // happen inside the wrapped lambda.
        val url = String.format(FETCH_ALBUM_URL, albumId)
        return createJsonRequest(url = url, method = Request.Method.GET, responseType = AlbumItem::class.java)
    }

    private fun editAlbumRequest(albumId: String, params: EditAlbumParams): AlbumItem {
        val url = String.format(EDIT_ALBUM_URL, albumId)
        return createJsonRequest(url = url, method = Request.Method.PUT, params = params, responseType = AlbumItem::class.java)
    }

    private fun deleteAlbumRequest(album: AlbumItem): String {
        val url = String.format(DELETE_ALBUM_URL, album.id)
        return createStringRequest(url = url, method = Request.Method.DELETE)
    }

    private fun shareAlbumRequest(album: AlbumItem): AlbumItem {
        val url = String.format(SHARE_ALBUM_URL, album.id)
        return createJsonRequest(url = url, method = Request.Method.GET, responseType = AlbumItem::class.java)
    }

    private fun unshareAlbumRequest(albumId: String): AlbumItem {
        val url = String.format(UNSHARE_ALBUM_URL, albumId)
        return createJsonRequest(url = url, method = Request.Method.GET, responseType = AlbumItem::class.java)
    }

    private fun editSharePermissionsRequest(albumId: String, action: AlbumActionPermission): AlbumItem {
        // Two arguments fill the two %s slots in order: album id first, then the action text.
        val url = String.format(EDIT_SHARE_PERMISSIONS, albumId, action.toString())
        return createJsonRequest(url = url, method = Request.Method.GET, responseType = AlbumItem::class.java)
    }

    private fun acceptPendingMembershipsRequest(albumId: String): String {
        // Only this helper passes an explicit locale. With a plain %s string argument, the
        // resulting URL is the same as it would be without one.
        val url = String.format(Locale.ENGLISH, ACCEPT_PENDING_MEMBERSHIPS_URL, albumId)
        return createStringRequest(url = url, method = Request.Method.GET)
    }

    private fun saveMemoryRequest(albumId: String): String {
        val url = String.format(SAVE_MEMORY_URL, albumId)
        // An empty object is sent as the request body
        return createStringRequest(url = url, method = Request.Method.POST, parameters = emptyMap<String, Any>())
    }

    private fun discardMemoryRequest(albumId: String): String {
        // DELETE carries no body here, unlike saveMemoryRequest, which must send an empty object.
        val url = String.format(DISCARD_MEMORY_URL, albumId)
        return createStringRequest(url = url, method = Request.Method.DELETE)
    }

    private fun increaseMemoryViewCountRequest(albumId: String): String {
        val url = String.format(INCREASE_MEMORY_VIEW_COUNT_URL, albumId)
        return createStringRequest(url = url, method = Request.Method.GET)
    }

    private fun changeAlbumContentPositionRequest(albumId: String, params: ChangeAlbumContentPositionParams): MoveContentResponse {
        // The trailing comma after albumId adds no argument, so exactly one value fills the
        // template's single %s.
        val url =String.format(MOVE_ALBUM_POSITION_URL, albumId, )
        return createJsonRequest(url = url, method = Request.Method.POST, params = params, responseType = MoveContentResponse::class.java)
    }

    private fun changeAlbumSortingRequest(albumId: String, params: ChangeSortingParams): String {
        val url = String.format(CHANGE_SORTING_URL, albumId, )
        // Unlike changeAlbumContentPositionRequest, the params are sent through
        // createStringRequest, so the caller receives the reply text rather than a parsed object.
        return createStringRequest(url = url, method = Request.Method.POST, parameters = params)
    }

    private fun changeTextcardRequest(contentId: String, params: ChangeContentTextParams): String {
        // The content id fills a template that ends in a slash, so the id sits between content/
        // and the trailing slash.
        val url = String.format(CHANGE_TEXT_CONTENT_URL, contentId)
        return createStringRequest(url = url, method = Request.Method.PUT, parameters = params)
    }

    private fun fetchAlbums(): ContentAlbumsResponse {
        // fetchAlbums, createAlbumRequest, manageRelationshipsRequest and addTextcardRequest use
        // fixed URLs, so no formatting step is needed.
        return createJsonRequest(url = FETCH_ALBUMS_URL, method = Request.Method.GET, responseType = ContentAlbumsResponse::class.java)
    }

    private fun createAlbumRequest(params: CreateAlbumParams): AlbumItem {
        return createJsonRequest(url = CREATE_ALBUMS_URL, method = Request.Method.POST, params = params, responseType = AlbumItem::class.java)
    }

    private fun manageRelationshipsRequest(params: ManageRelationshipsParams): ManageRelationshipsResponse {
        return createJsonRequest(url = MANAGE_RELATIONSHIPS_URL, method = Request.Method.PUT, params = params, responseType = ManageRelationshipsResponse::class.java)
    }

    private fun addTextcardRequest(params: AddTextcardParams): AddTextcardResponse {
        return createJsonRequest(url = ADD_TEXTCARD_URL, method = Request.Method.POST, params = params,responseType = AddTextcardResponse::class.java)
    }
}

/**
 * Every template shares the same base path. Each %s must match one argument passed by the helper
 * that formats it, in the same order.
 */
const val FETCH_ALBUMS_URL = "https://www.photos.example/lc-api/api/android/44/albums?includeCollaboratorsAndInvitees=true"
const val FETCH_ALBUM_URL = "https://www.photos.example/lc-api/api/android/44/user/album/manage/%s?includeCollaboratorsAndInvitees=true"
const val CREATE_ALBUMS_URL = "https://www.photos.example/lc-api/api/android/44/album/segment"
const val EDIT_ALBUM_URL = "https://www.photos.example/lc-api/api/android/44/album/%s?includeCollaboratorsAndInvitees=true"
/**
 * This is the same text as EDIT_ALBUM_URL; editAlbumRequest uses PUT and deleteAlbumRequest uses
 * DELETE on it.
 */
const val DELETE_ALBUM_URL = "https://www.photos.example/lc-api/api/android/44/album/%s?includeCollaboratorsAndInvitees=true"
const val SHARE_ALBUM_URL = "https://www.photos.example/lc-api/api/android/44/album/%s/share"
const val UNSHARE_ALBUM_URL = "https://www.photos.example/lc-api/api/android/44/album/%s/unshare"
/**
 * This template has two placeholders, id then action, and it is the only template here whose name
 * lacks the _URL suffix.
 */
const val EDIT_SHARE_PERMISSIONS = "https://www.photos.example/lc-api/api/android/44/album/%s/share?actions=%s"
/**
 * This template has no placeholder and ends with a slash; it is used as-is for the PUT.
 */
const val MANAGE_RELATIONSHIPS_URL = "https://www.photos.example/lc-api/api/android/44/user/relationships/manage/"
const val ACCEPT_PENDING_MEMBERSHIPS_URL = "https://www.photos.example/lc-api/api/android/44/album/%s/accept-pending-membership"
/**
 * This is identical to DISCARD_MEMORY_URL, so changing one without the other would split save and
 * discard onto different paths.
 */
const val SAVE_MEMORY_URL = "https://www.photos.example/lc-api/api/android/44/memories/%s"
const val INCREASE_MEMORY_VIEW_COUNT_URL = "https://www.photos.example/lc-api/api/android/44/memories/%s/view"
const val DISCARD_MEMORY_URL = "https://www.photos.example/lc-api/api/android/44/memories/%s"
const val MOVE_ALBUM_POSITION_URL = "https://www.photos.example/lc-api/api/android/44/album/%s/change-item-positions"
const val CHANGE_SORTING_URL = "https://www.photos.example/lc-api/api/android/44/album/%s/change-sorting"
const val ADD_TEXTCARD_URL = "https://www.photos.example/lc-api/api/android/44/attachment-content"
/**
 * The trailing slash stays in the final URL after the content id is inserted.
 */
const val CHANGE_TEXT_CONTENT_URL = "https://www.photos.example/lc-api/api/android/44/content/%s/"
