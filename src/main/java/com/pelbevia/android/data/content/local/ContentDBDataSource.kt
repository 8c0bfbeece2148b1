/*
 * Stores and reads timeline items in a local greenDAO table, wrapping each operation in an RxJava
 * source that does nothing until subscribed. Successful writes push a marker into a shared
 * processor, and contentChange samples those markers so observers see at most one notification per
 * 500 ms. Reads filter by status, type, user, album, date or id through greenDAO query builders or
 * raw SQL, and return plain lists, lazy lists or a raw cursor. Album reads choose their sort from
 * the album's sorting type and direction, and the custom order falls back to time order if its SQL
 * fails.
 */
package com.pelbevia.android.data.content.local

import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.pelbevia.android.data.content.ContentLocalDataSource
import com.pelbevia.android.dependencies.qualifiers.AppPreferences
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.SortingDirection
import com.pelbevia.android.model.SortingType
import com.pelbevia.android.model.SourceStatus
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.model.TimelineItemDao
import com.pelbevia.android.model.TimelineItemDao.Properties
import com.pelbevia.android.util.DevLog

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.LazyList

// Constants
private const val CONTENT_CHANGE_SAMPLE_DURATION = 500L // Milliseconds

//region Class methods
@Singleton
class ContentDBDataSource @Inject constructor(@AppPreferences private val preferences: SharedPreferences,
                                              private val contentDao: TimelineItemDao)
    : ContentLocalDataSource {

    /**
     * Receives one marker after each completed write; it is the only source that feeds
     * contentChange.
     */
    private val contentChangeSubject = BehaviorProcessor.create<ContentLocalDataSource.ContentItemTableChanged>()

    /**
     * sample emits only the latest marker seen in each 500 ms window, so a burst of saves within
     * one window produces one emission at the end of that window, and a window with no writes
     * emits nothing. publish().autoConnect() connects on the first subscriber and lets all later
     * subscribers share that stream, so they only see changes made after they subscribe.
     */
    override val contentChange: Flowable<ContentLocalDataSource.ContentItemTableChanged> =
            // Emit at most one change per sample period
            contentChangeSubject
                    .sample(CONTENT_CHANGE_SAMPLE_DURATION, TimeUnit.MILLISECONDS)
                    .doOnNext { DevLog.i("Contents changed") }
                    .hide()
                    .publish()
                    .autoConnect()

    /**
     * insertOrReplaceInTx overwrites any row with the same key. doOnComplete runs only when the
     * insert succeeds, so a failed write sends no change signal.
     */
    override fun save(content: TimelineItem): Completable {
        return Completable.fromAction { contentDao.insertOrReplaceInTx(content) }
                .doOnComplete { contentChangeSubject.onNext(ContentLocalDataSource.ContentItemTableChanged) }
    }

    /**
     * The input is copied into a new ArrayList, and every item is written in one transaction; the
     * single change signal fires after all of them are stored.
     */
    override fun save(contents: List<TimelineItem>): Completable {
        return Completable.fromAction {
            val items = ArrayList<TimelineItem>(contents)
            contentDao.insertOrReplaceInTx(items)
        }.doOnComplete { contentChangeSubject.onNext(ContentLocalDataSource.ContentItemTableChanged) }
    }

    /**
     * Deletes rows by primary key in one transaction and signals a change once it completes.
     */
    override fun deleteByContentIds(contentIds: Set<String>): Completable {
        return Completable.fromAction {
            contentDao.deleteByKeyInTx(contentIds)
        }.doOnComplete { contentChangeSubject.onNext(ContentLocalDataSource.ContentItemTableChanged) }
    }

    /**
     * Empties the whole table, for every user, then signals a change.
     */
    override fun deleteAll(): Completable {
        return Completable.fromAction {
            contentDao.deleteAll()
        }.doOnComplete { contentChangeSubject.onNext(ContentLocalDataSource.ContentItemTableChanged) }
    }

    /**
     * Maybe.fromCallable completes empty rather than failing when load finds no row for the key.
     */
    override fun getContentById(contentId: String): Maybe<TimelineItem?> {
        return Maybe.fromCallable { contentDao.load(contentId) }
    }

    override fun getContentsByIds(contentIds: List<String>): Single<LazyList<TimelineItem>> {
        return Single.fromCallable {
            // Each id is wrapped in single quotes with its inner quotes doubled, and the ids are
            // joined with ", ". For example, ids a and b'c become 'a', 'b''c'.
            val condition = contentIds.joinToString { "'${it.replace("'", "''")}'" }
            // The raw clause names columns through the alias T, which greenDAO's raw query gives
            // the entity table; only OK or UPLOADED rows are kept.
            val conditionStatus = "WHERE (T.${Properties.Status.columnName} = '${SourceStatus.OK.code}' " +
                    "OR T.${Properties.Status.columnName} = '${SourceStatus.UPLOADED.code}') " +
                    "AND (T.${Properties.Id.columnName} IN ($condition))"
            // A LazyList loads entities from an open cursor as they are accessed, so the caller
            // must close it when done.
            return@fromCallable contentDao.queryRawCreate(conditionStatus).listLazy()
        }
    }

    /**
     * Counts only OK images. UPLOADED rows are left out here, while the album and id queries
     * include them.
     */
    override fun getSyncedImagesCount(): Single<Long> {
        return Single.fromCallable {
            return@fromCallable contentDao.queryBuilder()
                    .where(
                            Properties.Status.eq(SourceStatus.OK.code),
                            Properties.Type.eq(ContentType.IMAGE.code)
                    )
                    .count()
        }
    }

    /**
     * page is zero-based: page 2 with pageSize 30 gives offset 60 and returns rows 61 to 90. The
     * query has no ORDER BY, so this query does not define the row order across pages.
     */
    override fun getSyncedImages(page: Int, pageSize: Int): Single<List<TimelineItem>> {
        return Single.fromCallable {
            return@fromCallable contentDao.queryBuilder()
                    .where(
                            Properties.Status.eq(SourceStatus.OK.code),
                            Properties.Type.eq(ContentType.IMAGE.code)
                    )
                    .offset(page * pageSize)
                    .limit(pageSize)
                    .list()
        }
    }

    /**
     * Maps the album's sort settings to a query. CAPTURE_DATE sorts by time and FILENAME sorts by
     * original name, and each is descending only for DESC. UNKNOWN, or any unlisted type, sorts by
     * time ascending, and CUSTOM uses the album's stored positions.
     */
    override fun getContentsByAlbumId(album: AlbumItem, includeText: Boolean): Single<LazyList<TimelineItem>> {
        return Single.fromCallable {
            val albumId = album.id
            when (album.sortingType) {
                SortingType.UNKNOWN -> {
                    queryByTime(albumId, true, includeText)
                }
                SortingType.CAPTURE_DATE -> {
                    when (album.sortingDirection) {
                        SortingDirection.DESC -> {
                            queryByTime(albumId, false, includeText)
                        }
                        SortingDirection.ASC, SortingDirection.UNKNOWN -> {
                            queryByTime(albumId, true, includeText)
                        }
                        else -> queryByTime(albumId, true, includeText)
                    }
                }
                SortingType.FILENAME -> {
                    // Unlike the capture-date branch, an unlisted direction here sorts by time
                    // ascending rather than by name.
                    when (album.sortingDirection) {
                        SortingDirection.DESC -> {
                            queryByOrigName(albumId, false, includeText)
                        }
                        SortingDirection.ASC, SortingDirection.UNKNOWN -> {
                            queryByOrigName(albumId, true, includeText)
                        }
                        else -> queryByTime(albumId, true, includeText)
                    }
                }
                SortingType.CUSTOM -> {
                    queryCustomOrder(albumId, includeText)
                }
                else -> queryByTime(albumId, true, includeText)
            }
        }
    }

    private fun queryByOrigName(albumId: String, ascending: Boolean, includeText: Boolean): LazyList<TimelineItem> {
        return queryAlbumItems(albumId, ascending, includeText, Properties.OrigName)
    }

    private fun queryByTime(albumId: String, ascending: Boolean, includeText: Boolean): LazyList<TimelineItem> {
        return queryAlbumItems(albumId, ascending, includeText, Properties.Time)
    }

    /**
     * greenDAO ANDs every where and whereOr group. The result is: status OK or UPLOADED, an
     * AlbumIds text that contains albumId as a substring, a non-null URL, and a type filter chosen
     * by includeText.
     */
    private fun queryAlbumItems(albumId: String, ascending: Boolean, includeText: Boolean, property: Property): LazyList<TimelineItem> {
        val query = contentDao.queryBuilder()
                .whereOr(
                        Properties.Status.eq(SourceStatus.OK.code),
                        Properties.Status.eq(SourceStatus.UPLOADED.code)
                )
                .where(Properties.AlbumIds.like("%$albumId%"))
                .where(Properties.Url.isNotNull)
        if (includeText) {
            query.whereOr(
                    Properties.Type.eq(ContentType.IMAGE.code),
                    Properties.Type.eq(ContentType.VIDEO.code),
                    Properties.Type.eq(ContentType.TEXT.code)
            )
        } else {
            query.whereOr(
                    Properties.Type.eq(ContentType.IMAGE.code),
                    Properties.Type.eq(ContentType.VIDEO.code)
            )
        }
        // The chosen property is the primary sort key. Rows that tie on it are ordered by Ctime
        // descending, then AlbumSuborderPosition ascending, then Id descending.
        if (ascending) {
            query.orderAsc(property)
        } else {
            query.orderDesc(property)
        }
        return query.orderDesc(Properties.Ctime)
                .orderAsc(Properties.AlbumSuborderPosition)
                .orderDesc(Properties.Id)
                .listLazy()
    }

    /**
     * Orders an album's OK items by a number stored in LcData after the album id. UPLOADED items
     * are not included, unlike the time and name sorts.
     */
    private fun queryCustomOrder(albumId: String, includeText: Boolean): LazyList<TimelineItem> {
        // Escape quotes for use inside SQL string literals
        val quotedAlbumId = albumId.replace("'", "''")
        val sql = StringBuilder()
        // The leading space separates this clause from the SELECT … FROM text that greenDAO puts
        // before a raw query.
        sql.append(" WHERE ")
        sql.append("${Properties.AlbumIds.columnName} LIKE '%$quotedAlbumId%' ")
        sql.append("AND (T.${Properties.Type.columnName} = '${ContentType.IMAGE.code}' ")
        sql.append("OR T.${Properties.Type.columnName} = '${ContentType.VIDEO.code}' ")
        if (includeText) {
            sql.append("OR T.${Properties.Type.columnName} = '${ContentType.TEXT.code}' ")
        }
        // The sort key is read from LcData, starting albumId.length + 2 characters after the place
        // where the id begins, and running up to the next comma within a 20-character window.
        // Example: id abc (length 3) found at position 5 gives start 10; if the first comma in
        // SUBSTR(LcData, 10, 20) is at position 3, the two characters at positions 10–11 are cast
        // to a number. The raw id length is used because the doubled quotes in quotedAlbumId
        // collapse back to single quotes inside the SQL literal.
        sql.append(")")
                .append("AND T.${Properties.LcData.columnName} IS NOT NULL ")
                .append("AND INSTR(${Properties.AlbumIds.columnName}, '$quotedAlbumId') != 0 ")
                .append("AND T.${Properties.Status.columnName} = '${SourceStatus.OK.code}' ")
                .append("ORDER BY CAST(SUBSTR(${Properties.LcData.columnName}, ")
                .append("INSTR(${Properties.LcData.columnName}, '$quotedAlbumId')+${albumId.length+2}")
                .append(", INSTR(SUBSTR(${Properties.LcData.columnName}, ")
                .append("INSTR(${Properties.LcData.columnName}, '$quotedAlbumId')+${albumId.length+2}, ")
                .append(20.toString())
                .append("),',')-1) AS DECIMAL) ASC")
        // listLazy runs the query, so SQL errors surface here. If the query fails, the album is
        // returned in time-ascending order instead of failing the Single.
        return try {
            contentDao.queryRawCreate(sql.toString()).listLazy()
        } catch (ex: SQLiteException) {
            queryByTime(albumId, true, includeText)
        }
    }

    /**
     * Returns the ids of OK or UPLOADED images and videos that have a URL and whose AlbumIds
     * contains albumId, newest time first. Text items are never included, whatever the album's
     * sorting.
     */
    override fun getContentIdsForAlbum(albumId: String): Single<List<String>> {
        return Single.fromCallable {
            val items = contentDao.queryBuilder()
                    .whereOr(
                            Properties.Status.eq(SourceStatus.OK.code),
                            Properties.Status.eq(SourceStatus.UPLOADED.code)
                    )
                    .where(Properties.AlbumIds.like("%$albumId%"))
                    .whereOr(
                            Properties.Type.eq(ContentType.IMAGE.code),
                            Properties.Type.eq(ContentType.VIDEO.code)
                    ).where(Properties.Url.isNotNull)
                    .orderDesc(Properties.Time)
                    .list()
            return@fromCallable items.map { it.id }
        }
    }

    /**
     * buffer(500) splits the ids so that each IN clause binds at most 500 values; 1,200 ids make
     * three queries of 500, 500 and 200. concatMapSingle runs them one after another in input
     * order, and the lists are flattened into one. An empty input runs no query and yields an
     * empty list.
     */
    override fun getContentsByOriginalIds(originalIds: List<String>): Single<List<TimelineItem>> {
        return Flowable.fromIterable(originalIds)
                .buffer(500)
                .concatMapSingle { contentIds ->
                    Single.fromCallable {
                        contentDao.queryBuilder()
                                .where(Properties.OrigId.`in`(contentIds))
                                .list()
                    }
                }
                .toList()
                .map { result ->
                    val items = ArrayList<TimelineItem>()
                    result.forEach { items.addAll(it) }
                    items.toList()
                }
    }

    /**
     * Same batching as getContentsByOriginalIds, matched on Shash. The lambda's hashes is the
     * current batch of at most 500, not the full list.
     */
    override fun getContentsByShortHashes(hashes: List<String>): Single<List<TimelineItem>> {
        return Flowable.fromIterable(hashes)
                .buffer(500)
                .concatMapSingle { hashes ->
                    Single.fromCallable {
                        contentDao.queryBuilder()
                                .where(Properties.Shash.`in`(hashes))
                                .list()
                    }
                }
                .toList()
                .map { result ->
                    val items = ArrayList<TimelineItem>()
                    result.forEach { items.addAll(it) }
                    items.toList()
                }
    }

    override fun getContentIdsForDate(userId: String, date: String): Single<List<String>> {
        return Single.fromCallable {
            // The elvis fallback covers a null set from getStringSet, so the BucketId filter
            // always gets a set.
            val folders = preferences.getStringSet("com.pelbevia.android.PREFS_FOLDERS_WHITELIST", HashSet()) ?: HashSet()
            // Keeps the user's OK or UPLOADED images and videos on exactly this date string that
            // have a URL. Items must lie in a whitelisted folder or have no BucketId at all.
            val items = contentDao.queryBuilder()
                    .whereOr(Properties.Status.eq(SourceStatus.OK.code), Properties.Status.eq(SourceStatus.UPLOADED.code))
                    .where(Properties.Date.eq(date))
                    .whereOr(Properties.Type.eq(ContentType.IMAGE.code), Properties.Type.eq(ContentType.VIDEO.code))
                    .where(Properties.Url.isNotNull)
                    .where(Properties.UserId.eq(userId))
                    .whereOr(Properties.BucketId.`in`(folders), Properties.BucketId.isNull)
                    .orderDesc(Properties.Ctime)
                    .orderAsc(Properties.AlbumSuborderPosition)
                    .orderDesc(Properties.Id)
                    .list()
            return@fromCallable items.map { it.id }
        }
    }

    /**
     * If no row has this id, the action completes without doing anything and sends no change
     * signal.
     */
    override fun markItemDeleted(contentId: String): Completable {
        return Completable.fromAction {
            // unique() returns null when nothing matches; Id is the key, so at most one row can
            // match.
            val content = contentDao.queryBuilder()
                    .where(Properties.Id.eq(contentId))
                    .unique()

            if (content != null) {
                // Update value
                content.status = SourceStatus.DELETED

                // Persist changes
                save(content).blockingAwait()
            }
        }
    }

    override fun hasTimelineItems(userId: String): Single<Boolean> {
        return Single.fromCallable {
            // LIMIT 1 stops at the first match, and userId is bound as a parameter rather than
            // spliced into the SQL.
            val query = "SELECT ${Properties.Id.columnName} FROM ${TimelineItemDao.TABLENAME} " +
                    "WHERE ${Properties.UserId.columnName}=? LIMIT 1"

            val cursor = contentDao.database.rawQuery(query, arrayOf(userId))
            // With LIMIT 1 the count is only 0 or 1; the cursor is closed before the result is
            // returned.
            val hasItems = cursor != null && cursor.count != 0
            cursor?.close()
            hasItems
        }
    }

    /**
     * Selects images and videos of every user except userId, whatever their status, earliest time
     * first.
     */
    override fun getUnownedContents(userId: String): Single<List<TimelineItem>> {
        return Single.fromCallable {
            return@fromCallable contentDao.queryBuilder()
                    .whereOr(Properties.Type.eq(ContentType.IMAGE.code), Properties.Type.eq(ContentType.VIDEO.code))
                    .where(Properties.UserId.notEq(userId))
                    .orderAsc(Properties.Time)
                    .orderDesc(Properties.Ctime)
                    .orderAsc(Properties.AlbumSuborderPosition)
                    .orderDesc(Properties.Id)
                    .list()
        }
    }

    /**
     * Returns the user's OK or UPLOADED images and videos, newest time first, with the same
     * tie-breakers as the album queries.
     */
    override fun getContents(userId: String): Single<LazyList<TimelineItem>> {
        return Single.fromCallable {
            return@fromCallable contentDao.queryBuilder()
                    .whereOr(Properties.Status.eq(SourceStatus.OK.code),
                            Properties.Status.eq(SourceStatus.UPLOADED.code))
                    .whereOr(Properties.Type.eq(ContentType.IMAGE.code), Properties.Type.eq(ContentType.VIDEO.code))
                    .where(Properties.UserId.eq(userId))
                    .orderDesc(Properties.Time)
                    .orderDesc(Properties.Ctime)
                    .orderAsc(Properties.AlbumSuborderPosition)
                    .orderDesc(Properties.Id)
                    .listLazy()
        }
    }

    /**
     * Each row holds one DATE and the number of matching items for that date. The Cursor is
     * returned open, so the subscriber owns it and must close it.
     */
    override fun getGroupByDateCursor(userId: String): Single<Cursor> {
        return Single.fromCallable {
            return@fromCallable contentDao.database.rawQuery("SELECT DATE, count(DATE) " +
                    "FROM " +
                        "(" +
                            "select * " +
                            "from TIMELINE_ITEM WHERE USER_ID = ?" +
                        ") " +
                    "WHERE (STATUS='o' OR STATUS='u') AND " +
                    "(TYPE='p' OR TYPE='v') AND URL IS NOT NULL " +
                    "GROUP BY DATE " +
                    "ORDER BY TIME DESC",
            arrayOf(userId))
        }
    }

    /**
     * Single.fromCallable cannot emit null, so an empty string is returned when no row has an
     * Mtime.
     */
    override fun getMTime(): Single<String?> {
        return Single.fromCallable {
            var mTime = ""
            // Sorting by Mtime descending with limit 1 picks the most recently modified item.
            val timelineItem = contentDao.queryBuilder()
                    .where(Properties.Mtime.isNotNull)
                    .orderDesc(Properties.Mtime)
                    .limit(1)
                    .unique()

            if (timelineItem?.mtime != null) {
                // SimpleDateFormat uses the device's default locale and time zone, and Z writes
                // the zone as an offset such as +0100.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                mTime = simpleDateFormat.format(timelineItem.mtime?.toDate())
            }

            return@fromCallable mTime
        }
    }
}
//endregion
