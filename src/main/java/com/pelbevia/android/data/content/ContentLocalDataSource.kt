/*
 * Declares the local storage contract for timeline items. Writes and deletions return
 * Completables, and lookups return Single or Maybe results, some of them as greenDAO LazyLists.
 * contentChange emits the ContentItemTableChanged marker so observers can react when the content
 * table changes.
 */
package com.pelbevia.android.data.content

import android.database.Cursor
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.TimelineItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import org.greenrobot.greendao.query.LazyList

interface ContentLocalDataSource {

    /**
     * Has no fields, so an emission only signals that the content table changed and carries no
     * details about what changed.
     */
    object ContentItemTableChanged

    // Save/update content
    fun save(content: TimelineItem): Completable
    fun save(contents: List<TimelineItem>): Completable

    // Get/Fetch contents
    fun getContents(userId: String): Single<LazyList<TimelineItem>>
    /**
     * The Maybe has a nullable element type, so callers must handle both an empty Maybe and a null
     * value; ContentRepository.updateItemUrl covers both with blockingGet and ?.also.
     */
    fun getContentById(contentId: String): Maybe<TimelineItem?>
    fun getContentsByIds(contentIds: List<String>): Single<LazyList<TimelineItem>>
    fun getContentsByOriginalIds(originalIds: List<String>): Single<List<TimelineItem>>
    fun getContentsByShortHashes(hashes: List<String>): Single<List<TimelineItem>>
    fun getContentsByAlbumId(
        album: AlbumItem,
        includeTextcards: Boolean
    ): Single<LazyList<TimelineItem>>
    fun getUnownedContents(userId: String): Single<List<TimelineItem>>
    fun getMTime(): Single<String?>

    // Get content operations
    fun getGroupByDateCursor(userId: String): Single<Cursor>
    fun getContentIdsForDate(userId: String, date: String): Single<List<String>>
    fun getContentIdsForAlbum(albumId: String): Single<List<String>>
    fun getSyncedImages(page: Int, pageSize: Int): Single<List<TimelineItem>>
    fun getSyncedImagesCount(): Single<Long>
    fun hasTimelineItems(userId: String): Single<Boolean>

    // Delete operations
    fun markItemDeleted(contentId: String): Completable
    fun deleteByContentIds(contentIds: Set<String>): Completable
    fun deleteAll(): Completable

    // Observable for database changes
    val contentChange: Flowable<ContentItemTableChanged>
}
