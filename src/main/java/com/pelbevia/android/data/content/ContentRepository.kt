/*
 * Combines the local and remote content sources behind one injectable singleton. Most methods
 * forward directly to one source; each dependency is a dagger Lazy, so it is created on the first
 * get() and reused after that. Edits are sent through the remote source, and on success
 * updateItemUrl copies the path of the returned detail URL into the stored item, using blocking
 * local reads and writes. Methods that need a user id take it from the stored user and throw if no
 * user is stored.
 */
package com.pelbevia.android.data.content

import android.database.Cursor
import com.pelbevia.android.data.content.remote.request.CancelContentsResponse
import com.pelbevia.android.data.content.remote.request.Content
import com.pelbevia.android.data.content.remote.request.SaveEditParameters
import com.pelbevia.android.data.content.remote.response.CreateContentsResponse
import com.pelbevia.android.data.content.remote.response.EditResponse
import com.pelbevia.android.data.model.EditedImage
import com.pelbevia.android.feature.edit.PhotoEditorConfigurator
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.model.TimelineResponse
import com.pelbevia.android.util.DevLog
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ly.img.android.sdk.models.state.manager.SettingsList
import ly.img.android.serializer._3._0._0.PESDKFileWriter
import org.apache.commons.text.StringEscapeUtils
import org.greenrobot.greendao.query.LazyList
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentRepository @Inject constructor(
    private val userManager: Lazy<IUserManager>,
    private val userPreferencesManager: Lazy<IUserPreferencesManager>,
    private val localDataSource: Lazy<ContentLocalDataSource>,
    private val remoteDataSource: Lazy<ContentRemoteDataSource>
) {

    /**
     * Holds the query options for a timeline fetch; toUrlParameters turns them into the request's
     * query map.
     */
    data class GetContentParameters(
        val mTime: String? = null,
        val after: String? = null,
        val albumIds: List<String>? = null,
        val pageSize: Long = TIMELINE_PAGE_SIZE
    ) {

        companion object {
            /**
             * Default value for pageSize, sent as ps unless a different size is given.
             */
            const val TIMELINE_PAGE_SIZE = 1000L
        }

        /**
         * Builds the query map. mtime is added whenever it is non-null, lcids only for a non-empty
         * album list joined with commas, after only when it is not blank, and ps every time.
         * Example: albumIds [a, b] with all other defaults gives lcids=a,b and ps=1000.
         */
        fun toUrlParameters(): Map<String, String> {
            return mutableMapOf<String, String>()
                .also { map ->
                    mTime?.let {
                        map.put("mtime", it)
                    }

                    albumIds?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        map.put("lcids", it.joinToString(","))
                    }

                    after?.takeIf { it.isNotBlank() }?.let { map.put("after", it) }

                    map["ps"] = pageSize.toString()
                }.toMap()
        }
    }

    fun fetchContents(
        parameters: GetContentParameters
    ): Single<TimelineResponse> {
        return remoteDataSource.get().fetchContents(parameters)
    }

    fun getContent(
        contentId: String,
    ): Single<String> {
        return remoteDataSource.get().getContent(contentId)
    }

    fun createContents(
        contents: List<Content>,
    ): Single<CreateContentsResponse> {
        return remoteDataSource.get().createContents(contents)
    }

    fun cancelContents(
        contentIds: List<String>,
    ): Single<CancelContentsResponse> {
        return remoteDataSource.get().cancelContents(contentIds)
    }

    fun saveEdit(
        contentId: String,
        settings: SettingsList,
        image: EditedImage,
    ): Completable {
        // Serializes the editor settings to JSON text, parses it into a JSONObject, and passes it
        // to PhotoEditorConfigurator.fixFilterErrors before turning it back into text.
        val editSpec = PESDKFileWriter(settings).writeJsonAsString()
        val unescaped = JSONObject(editSpec)
        val fixedSpec = PhotoEditorConfigurator.fixFilterErrors(unescaped, true)
        // Escapes the JSON and wraps it in quotes, so the spec is sent as a single JSON string
        // literal rather than a nested object. Example: {"a":1} becomes "{\"a\":1}".
        val adjustedEditSpec = fixedSpec.toString().let {
            "\"${StringEscapeUtils.escapeJson(it)}\""
        }

        return remoteDataSource.get().saveEdit(
            contentId = contentId,
            parameters = SaveEditParameters(
                adjustedEditSpec,
                image
            )
        )
            .doOnSuccess {
                // Runs before the Completable completes, so the local url is already updated when
                // subscribers see completion. An exception thrown here reaches them as an error
                // instead.
                updateItemUrl(it)
                DevLog.i(it)
            }
            .doOnError { DevLog.i(it) }
            .ignoreElement()
    }

    fun revertEdit(
        contentId: String
    ): Completable {
        return remoteDataSource.get().revertEdit(contentId)
            .doOnSuccess {
                // Applies the same local url update as saveEdit, using the item returned after the
                // revert.
                updateItemUrl(it)
                DevLog.i(it)
            }
            .doOnError { DevLog.i(it) }
            .ignoreElement()
    }

    private fun updateItemUrl(response: EditResponse) {
        // Stores the path between the CDN host and the query string as the local item's url
        response.content.assets?.urlDetail?.also { url ->
            val startString = "cloudfront.net/"
            val endString = "?"
            // When the marker is missing, hostIndex is -1 and start becomes 14. The hostIndex
            // check below is what rejects such URLs.
            val hostIndex = url.indexOf(startString)
            val start = hostIndex.plus(startString.length)
            val end = url.indexOf(endString)

            if (hostIndex != -1 && end != -1 && end > start) {
                val contentId = response.content.contentId
                url.substring(start, end).also { replacement ->
                    contentId?.also {
                        // These blocking calls run on the thread that delivers the remote success.
                        // If the response has no contentId or no local item matches it, nothing is
                        // saved.
                        localDataSource.get().getContentById(contentId).blockingGet()?.also {
                            it.url = replacement
                        }?.also {
                            localDataSource.get().save(it).blockingAwait()
                        }
                    }
                }
            }
        }
    }

    fun saveContent(content: TimelineItem): Completable {
        return localDataSource.get().save(content)
    }

    fun saveContents(contents: List<TimelineItem>): Completable {
        return localDataSource.get().save(contents)
    }

    fun getContentById(contentId: String): Maybe<TimelineItem?> {
        return localDataSource.get().getContentById(contentId)
    }

    fun getContentsByIds(contentIds: List<String>): Single<LazyList<TimelineItem>> {
        return localDataSource.get().getContentsByIds(contentIds)
    }

    fun getContentsByOriginalIds(originalIds: List<String>): Single<List<TimelineItem>> {
        return localDataSource.get().getContentsByOriginalIds(originalIds)
    }

    fun getContentsByShortHashes(hashes: List<String>): Single<List<TimelineItem>> {
        return localDataSource.get().getContentsByShortHashes(hashes)
    }

    @JvmOverloads
    fun getContentsByAlbum(
        album: AlbumItem,
        includeTextCards: Boolean = true
    ): Single<LazyList<TimelineItem>> {
        return localDataSource.get().getContentsByAlbumId(album, includeTextCards)
    }

    fun deleteByContentId(contentId: String): Completable {
        // Wraps the single id in a set so the batch delete can be reused.
        return localDataSource.get().deleteByContentIds(setOf(contentId))
    }

    fun deleteByContentIds(contentIds: Set<String>): Completable {
        return localDataSource.get().deleteByContentIds(contentIds)
    }

    fun getContentIdsForDate(date: String): Single<List<String>> {
        // The !! throws NullPointerException when no user is stored. This happens as soon as the
        // method is called, before any subscription, and the other stored-user lookups below
        // behave the same way.
        val userId = userManager.get().getStoredUser()?.userId!!
        return localDataSource.get().getContentIdsForDate(userId, date)
    }

    fun markItemDeleted(contentId: String): Completable {
        return localDataSource.get().markItemDeleted(contentId)
    }

    fun hasTimelineItems(): Single<Boolean> {
        return localDataSource.get().hasTimelineItems(userManager.get().getStoredUser()?.userId!!)
    }

    fun getSyncedImagesCount(): Single<Long> {
        return localDataSource.get().getSyncedImagesCount()
    }

    fun getSyncedImages(currentPage: Int, pageSize: Int): Single<List<TimelineItem>> {
        return localDataSource.get().getSyncedImages(currentPage, pageSize)
    }

    fun getContents(): Single<LazyList<TimelineItem>> {
        val userId = userManager.get().getStoredUser()?.userId!!
        return localDataSource.get().getContents(userId)
    }

    fun getUnownedContents(): Single<List<TimelineItem>> {
        val userId = userManager.get().getStoredUser()?.userId!!
        return localDataSource.get().getUnownedContents(userId)
    }

    fun getContentIdsForAlbum(albumId: String): Single<List<String>> {
        return localDataSource.get().getContentIdsForAlbum(albumId)
    }

    fun getGroupByDateCursor(): Single<Cursor> {
        return localDataSource.get()
            .getGroupByDateCursor(userManager.get().getStoredUser()?.userId!!)
    }

    /**
     * Deletes all local content through the data source; the preference values are reset
     * separately by clearPreferences.
     */
    fun clear() = localDataSource.get().deleteAll()

    fun getMtime() = localDataSource.get().getMTime()

    /**
     * Resets the mtime and next-page values kept in user preferences; it does not touch the local
     * content store.
     */
    fun clearPreferences() {
        userPreferencesManager.get().resetMtime()
        userPreferencesManager.get().resetNextPageParam()
    }

}
