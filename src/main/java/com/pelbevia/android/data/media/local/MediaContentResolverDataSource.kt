/*
 * Reads image and video rows from the MediaStore external files table through StorIO and returns
 * them as RxJava Singles. getMediaFolders projects only bucket columns and reduces the rows to one
 * folder per bucket, while getMediaFilesByFolderId loads full rows for a single bucket. Both
 * queries share a filter on media type, MIME type and non-zero size, built from the companion's
 * column names and MIME lists. Cursor rows become model objects through the two private get
 * resolvers.
 */
package com.pelbevia.android.data.media.local

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.pelbevia.android.data.ContentResolverProvider
import com.pelbevia.android.data.media.MediaLocalDataSource
import com.pelbevia.android.util.media.MediaFile
import com.pelbevia.android.util.media.MediaFolder
import com.pelbevia.android.util.media.MediaType
import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver
import com.pushtorefresh.storio3.contentresolver.operations.get.DefaultGetResolver
import com.pushtorefresh.storio3.contentresolver.queries.Query
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaContentResolverDataSource @Inject constructor(
    private val contentResolverProvider: ContentResolverProvider
) : MediaLocalDataSource {

    /**
     * In the filter, `LIKE '%_._%'` matches only display names with at least one character before
     * and after a dot, since `_` matches exactly one character and `%` matches any run. Rows are
     * sorted by bucket name, then by newest date taken. As a result, the first row of each bucket
     * carries its most recently taken item.
     */
    override fun getMediaFolders(): Single<List<MediaFolder>> =
        contentResolverProvider.getInstance().get()
            .listOfObjects(MediaFolder::class.java)
            .withQuery(
                Query.builder()
                    .uri(EXTERNAL_FILES_CONTENT_URI)
                    .columns(*folderColumns)
                    .where(
                        "${COLUMN_MEDIA_TYPE} IN (${arrayOf(MediaType.Image, MediaType.Video).joinToString { "${it.id}" }}) " +
                                "AND ($COLUMN_MIME_TYPE IN ($validVideoMimeTypes) OR $COLUMN_MIME_TYPE IN ($validImageMimeTypes) OR $COLUMN_MIME_TYPE IS NULL) " +
                                "AND $COLUMN_DISPLAY_NAME LIKE '%_._%' " +
                                "AND $COLUMN_SIZE != 0"
                    )
                    .sortOrder("$COLUMN_BUCKET_DISPLAY_NAME DESC, $COLUMN_DATE_TAKEN DESC")
                    .build()
            )
            .withGetResolver(MediaFolderGetResolver)
            .prepare()
            .asRxSingle()
            .map {
                // Keep only the first folder seen for each bucket id
                it.fold(listOf<MediaFolder>()) { acc, folder ->
                    if (acc.find { it.bucketId == folder.bucketId } == null) {
                        // Keeps only the first row for a bucket. For example, rows (b1, id 9),
                        // (b1, id 4), (b2, id 7) reduce to [(b1, 9), (b2, 7)]. The lookup scans
                        // the accumulated list for every row, so the work grows with rows times
                        // folders.
                        acc + folder
                    } else {
                        // A later row for a bucket that is already kept is dropped, so its file id
                        // never replaces the newest one.
                        acc
                    }
                }
            }

    /**
     * folderId is bound through the `?` placeholder rather than spliced into the SQL. An id that
     * matches no bucket yields an empty list. Unlike the folder query, this one has no
     * display-name pattern, and results are ordered newest date taken first.
     */
    override fun getMediaFilesByFolderId(folderId: String): Single<List<MediaFile>> =
        contentResolverProvider.getInstance().get()
            .listOfObjects(MediaFile::class.java)
            .withQuery(
                Query.builder()
                    .uri(EXTERNAL_FILES_CONTENT_URI)
                    .columns(*fileColumns)
                    .where(
                        "${COLUMN_MEDIA_TYPE} IN (${arrayOf(MediaType.Image, MediaType.Video).joinToString { "${it.id}" }}) " +
                                "AND ($COLUMN_MIME_TYPE IN ($validVideoMimeTypes) OR $COLUMN_MIME_TYPE IN ($validImageMimeTypes) OR $COLUMN_MIME_TYPE IS NULL) " +
                                "AND $COLUMN_SIZE != 0 " +
                                "AND $COLUMN_BUCKET_ID = ?"
                    )
                    .whereArgs(folderId)
                    .sortOrder("$COLUMN_DATE_TAKEN DESC")
                    .build()
            )
            .withGetResolver(MediaFileGetResolver)
            .prepare()
            .asRxSingle()

    /**
     * Reads bucket id, bucket name and file id by column name. This relies on the folder query
     * projecting folderColumns.
     */
    private object MediaFolderGetResolver : DefaultGetResolver<MediaFolder>() {
        override fun mapFromCursor(
            storIOContentResolver: StorIOContentResolver,
            cursor: Cursor
        ): MediaFolder = MediaFolder(
            cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_ID)),
            cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME)),
            cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_ID))
        )
    }

    /**
     * Chooses the model subtype from the media_type column of each row. Building the object's
     * fields is left to each subtype's createFromCursor.
     */
    private object MediaFileGetResolver : DefaultGetResolver<MediaFile>() {
        override fun mapFromCursor(
            storIOContentResolver: StorIOContentResolver,
            cursor: Cursor
        ): MediaFile =
            when (MediaType.from(cursor.getInt(cursor.getColumnIndex(COLUMN_MEDIA_TYPE)))) {
                MediaType.Video -> MediaFile.Video.createFromCursor(cursor)
                MediaType.Image -> MediaFile.Image.createFromCursor(cursor)
                else -> MediaFile.File.createFromCursor(cursor)
            }
    }

    companion object {
        /**
         * Inside the companion, `this` is the companion object itself, so this holds its simple
         * class name.
         */
        private val logTag = this::class.java.simpleName

        /**
         * The files table spans every media type, which is why both queries filter on media_type.
         */
        val EXTERNAL_FILES_CONTENT_URI: Uri = MediaStore.Files.getContentUri("external")

        val EXTERNAL_IMAGES_CONTENT_URI: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val EXTERNAL_VIDEOS_CONTENT_URI: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        private val fileColumns = arrayOf(
            COLUMN_FILE_ID,
            COLUMN_DISPLAY_NAME,
            COLUMN_DATA,
            COLUMN_SIZE,
            COLUMN_DATE_ADDED,
            COLUMN_DATE_TAKEN,
            COLUMN_DATE_MODIFIED,
            COLUMN_MEDIA_TYPE,
            COLUMN_MIME_TYPE,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME,
            COLUMN_DURATION
        )

        /**
         * imageColumns matches fileColumns except that it has no media type or duration column.
         */
        private val imageColumns = arrayOf(
            COLUMN_FILE_ID,
            COLUMN_DISPLAY_NAME,
            COLUMN_DATA,
            COLUMN_SIZE,
            COLUMN_DATE_ADDED,
            COLUMN_DATE_TAKEN,
            COLUMN_DATE_MODIFIED,
            COLUMN_MIME_TYPE,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME
        )

        private val videoColumns = arrayOf(
            COLUMN_FILE_ID,
            COLUMN_DISPLAY_NAME,
            COLUMN_DATA,
            COLUMN_SIZE,
            COLUMN_DATE_ADDED,
            COLUMN_DATE_TAKEN,
            COLUMN_DATE_MODIFIED,
            COLUMN_MIME_TYPE,
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME,
            COLUMN_DURATION
        )

        private val folderColumns = arrayOf(
            COLUMN_BUCKET_ID,
            COLUMN_BUCKET_DISPLAY_NAME,
            COLUMN_FILE_ID
        )

        private val thumbnailColumns = arrayOf(
            COLUMN_DATA,
            MediaStore.Images.Thumbnails.KIND
        )

        private val videoMimeSubtypes = arrayOf(
            "3gpp2",
            "3gpp",
            "mp4",
            "quicktime",
            "avi",
            "x-msvideo",
            "vnd.avi",
            "msvideo",
            "mpeg",
            "x-matroska",
            "webm",
            "ogg",
            "x-ms-wmv"
        )

        /**
         * Produces a quoted, comma-separated SQL list such as `'video/3gpp2', 'video/3gpp', ...`
         * for use inside `IN (...)`.
         */
        private val validVideoMimeTypes = videoMimeSubtypes.joinToString { "'video/$it'" }

        private val imageFormats = arrayOf(
            "jpg", "jpeg", "gif", "png", "bmp", "tif", "tiff",
            "arw", "cr2", "cr3", "crw", "dng", "nrw", "nef", "orf", "raw", "rw2",
            "sr2", "srf", "3fr", "dcr", "kdc", "erf", "pef", "mef", "mos", "mrw", "rwl", "raf"
        )

        /**
         * Built the same way as the video list, for example `'image/jpg', 'image/jpeg', ...`. This
         * matches only MIME types spelled exactly as `image/` plus one of these names.
         */
        private val validImageMimeTypes = imageFormats.joinToString { "'image/$it'" }

        /**
         * These are the MediaStore column names shared by the projections, where clauses, sort
         * orders and cursor lookups above.
         */
        const val COLUMN_FILE_ID = "_id"
        const val COLUMN_DATA = "_data"
        const val COLUMN_DISPLAY_NAME = "_display_name"
        const val COLUMN_MEDIA_TYPE = "media_type"
        const val COLUMN_MIME_TYPE = "mime_type"
        const val COLUMN_BUCKET_ID = "bucket_id"
        const val COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name"
        const val COLUMN_SIZE = "_size"
        const val COLUMN_DATE_ADDED = "date_added"
        const val COLUMN_DATE_TAKEN = "datetaken"
        const val COLUMN_DATE_MODIFIED = "date_modified"
        const val COLUMN_DURATION = "duration"
        const val DATE_ADDED_MIN = -5364619200000
    }
}
