/*
 * Queries the device MediaStore for images and videos, their bucket folders and thumbnails, and
 * turns timeline items, original ids and content URIs into local paths, file names or cloud URIs.
 * Most queries go through the StorIO resolver from MediaContentResolverProvider, filter rows with
 * the media-type and MIME whitelist clauses built from the arrays below, and map cursor rows
 * through one of the private get resolvers at the end of the object. Folder listing chains several
 * queries: it reads bucket rows, then the newest file of each bucket, then that file's thumbnail,
 * which is generated on demand when missing. Every query executes blocking on the calling thread,
 * and the annotated entry points need read access to external storage.
 */
package com.pelbevia.android.util.media

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.support.annotation.RequiresPermission
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.pelbevia.android.data.MediaContentResolverProvider
import com.pelbevia.android.data.model.ContentDetails
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.SourceStatus
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.util.DevLog
import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver
import com.pushtorefresh.storio3.contentresolver.operations.get.DefaultGetResolver
import com.pushtorefresh.storio3.contentresolver.queries.Query
import java.io.File
import java.net.URLDecoder
import java.util.UUID
import org.apache.commons.io.FilenameUtils

/**
 * Some utils to work with MediaStore.
 */
object MediaUtils {

    /**
     * Log tag passed to DevLog, the simple class name of this object.
     */
    private val TAG = MediaUtils::class.java.simpleName

    /**
     * Uri for media files search in MediaStore.
     */
    val EXTERNAL_FILES_CONTENT_URI: Uri = MediaStore.Files.getContentUri("external")

    /**
     * Base content URI of the images table; getLocalUriFromOrigId appends a row id to it.
     */
    val EXTERNAL_IMAGES_CONTENT_URI: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /**
     * Base content URI of the videos table, used the same way for video ids.
     */
    val EXTERNAL_VIDEOS_CONTENT_URI: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    // MediaStore.Images.ImageColumns
    const val COLUMN_FILE_ID = MediaStore.Images.ImageColumns._ID
    /**
     * Column names are shared constants so that projections, where clauses and the get resolvers
     * refer to exactly the same strings.
     */
    const val COLUMN_DISPLAY_NAME = MediaStore.Images.ImageColumns.DISPLAY_NAME
    const val COLUMN_DATE_TAKEN = MediaStore.Images.ImageColumns.DATE_TAKEN
    const val COLUMN_DATE_MODIFIED = MediaStore.Images.ImageColumns.DATE_MODIFIED
    const val COLUMN_DATE_ADDED = MediaStore.Images.ImageColumns.DATE_ADDED
    const val COLUMN_DATA = MediaStore.Images.ImageColumns.DATA
    const val COLUMN_SIZE = MediaStore.Images.ImageColumns.SIZE
    const val COLUMN_BUCKET_DISPLAY_NAME = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
    const val COLUMN_BUCKET_ID = MediaStore.Images.ImageColumns.BUCKET_ID
    /**
     * Media type and MIME type come from the Files columns, so the where clauses that use them
     * target EXTERNAL_FILES_CONTENT_URI.
     */
    const val COLUMN_MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE
    const val COLUMN_MIME_TYPE = MediaStore.Files.FileColumns.MIME_TYPE

    /**
     * Duration is a video column; it appears in the mixed-media and video projections but not in
     * the image projection.
     */
    const val COLUMN_DURATION = MediaStore.Video.VideoColumns.DURATION

    /* Media files projection */
    private val mediaProjection = arrayOf(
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

    /* Images files projection */
    private val imageProjection = arrayOf(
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
    /* Videos files projection */
    private val videoProjection = arrayOf(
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

    /**
     * Only bucket id, bucket name and file id are read per row; the sort by date taken in
     * getMediaFolders works even though that column is not projected, because SQL allows ordering
     * by an unselected column.
     */
    private val folderProjection = arrayOf(COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns._ID)

    /**
     * The image thumbnail column constants are used for both the image and video thumbnail tables,
     * since both tables name these columns the same way.
     */
    private val thumbnailProjection = arrayOf(MediaStore.Images.Thumbnails.DATA,
            MediaStore.Images.Thumbnails.KIND)

    /**
     * Default lower bound of the date added range, in milliseconds.
     */
    const val DATE_ADDED_MIN = -5364619200000L

    /**
     * "video/3gpp2", "video/3gpp", "video/mp4", "video/quicktime",
     * "video/avi", "video/x-msvideo", "video/vnd.avi", "video/msvideo",
     * "video/mpeg", "video/x-matroska", "video/webm", "video/ogg", "video/x-ms-wmv"
     */
    private val videoMimeTypes = arrayOf(
            "3gpp2", "3gpp", "mp4", "quicktime",
            "avi", "x-msvideo", "vnd.avi", "msvideo",
            "mpeg", "x-matroska", "webm", "ogg", "x-ms-wmv")

    /**
     * joinToString uses its default ", " separator and quotes each entry, giving "'video/3gpp2',
     * 'video/3gpp', …", ready to be placed inside a SQL IN (...) list.
     */
    private val VALID_VIDEO_MIME_TYPES = videoMimeTypes
            .joinToString { "'video/$it'" }

    private val imageExtensions = arrayOf(
            "jpg",
            "jpeg",
            "gif",
            "png",
            "bmp",
            "tif",
            "tiff",
            // RAW types must match MediaStore MIME_TYPE
            "arw",
            "cr2",
            "cr3",
            "crw",
            "dng",
            "nrw",
            "nef",
            "orf",
            "raw",
            "rw2",
            "sr2",
            "srf",
            "3fr",
            "dcr",
            "kdc",
            "erf",
            "pef",
            "mef",
            "mos",
            "mrw",
            "rwl",
            "raf"
    )

    /**
     * Builds the image list the same way, for example "'image/jpg', 'image/jpeg', …", so each
     * extension above is only accepted when MediaStore stores exactly "image/<extension>" as its
     * MIME type.
     */
    private val VALID_IMAGE_MIME_TYPES = imageExtensions
            .joinToString { "'image/$it'" }

    /**
     * The bounds are in milliseconds, while MediaStore's date added is in seconds, so both are
     * divided by 1000 with truncation: a toAdded of 1999 ms becomes 1 s. The defaults span from
     * DATE_ADDED_MIN to now. Rows with a NULL MIME type pass the filter as long as their media
     * type is image or video.
     */
    @JvmStatic
    @RequiresPermission(allOf = [Manifest.permission.READ_EXTERNAL_STORAGE])
    fun getMediaFiles(context: Context, fromAdded: Long = DATE_ADDED_MIN, toAdded: Long = System.currentTimeMillis()): List<MediaFile> {
        // Logs the raw millisecond bounds before the conversion to seconds.
        DevLog.i(TAG, "fromAdded = $fromAdded, toAdded=$toAdded")
        // Newest date taken comes first. A null result from the blocking call becomes an empty
        // list, so callers never receive null.
        return MediaContentResolverProvider.provide(context)
                .get()
                .listOfObjects(MediaFile::class.java)
                .withQuery(
                        Query.builder()
                                .uri(EXTERNAL_FILES_CONTENT_URI)
                                .columns(*mediaProjection)
                                .where("$COLUMN_MEDIA_TYPE IN (${MediaType.Image.id}, ${MediaType.Video.id}) AND ($COLUMN_MIME_TYPE IN ($VALID_VIDEO_MIME_TYPES) OR $COLUMN_MIME_TYPE IN ($VALID_IMAGE_MIME_TYPES) OR $COLUMN_MIME_TYPE IS NULL) AND ($COLUMN_DATE_ADDED >= ${fromAdded / 1000} AND $COLUMN_DATE_ADDED <= ${toAdded / 1000})")
                                .sortOrder("$COLUMN_DATE_TAKEN DESC")
                                .build())
                .withGetResolver(MediaFileGetResolver)
                .prepare()
                .executeAsBlocking()
                ?: emptyList()
    }

    /**
     * Uses the same media filter as the date-range query, restricted to one bucket. The bucket id
     * is bound as a selection argument instead of being spliced into the SQL.
     */
    @JvmStatic
    @RequiresPermission(allOf = [Manifest.permission.READ_EXTERNAL_STORAGE])
    fun getMediaFiles(context: Context, bucketId: String): List<MediaFile> {
        return MediaContentResolverProvider.provide(context)
                .get()
                .listOfObjects(MediaFile::class.java)
                .withQuery(
                        Query.builder()
                                .uri(EXTERNAL_FILES_CONTENT_URI)
                                .columns(*mediaProjection)
                                .where("$COLUMN_MEDIA_TYPE IN (${MediaType.Image.id}, ${MediaType.Video.id}) AND ($COLUMN_MIME_TYPE IN ($VALID_VIDEO_MIME_TYPES) OR $COLUMN_MIME_TYPE IN ($VALID_IMAGE_MIME_TYPES) OR $COLUMN_MIME_TYPE IS NULL) AND $COLUMN_BUCKET_ID = ?")
                                .whereArgs(bucketId)
                                .sortOrder("$COLUMN_DATE_TAKEN DESC")
                                .build())
                .withGetResolver(MediaFileGetResolver)
                .prepare()
                .executeAsBlocking()
                ?: emptyList()
    }

    /**
     * Looks up the media row whose stored data path equals the given path exactly; object() yields
     * the first row in date-taken order, or null when nothing matches or the row is filtered out
     * by media type or MIME type.
     */
    @JvmStatic
    @RequiresPermission(allOf = [Manifest.permission.READ_EXTERNAL_STORAGE])
    fun getMediaFile(context: Context, path: String): MediaFile? {
        return MediaContentResolverProvider.provide(context)
                .get()
                .`object`(MediaFile::class.java)
                .withQuery(
                        Query.builder()
                                .uri(EXTERNAL_FILES_CONTENT_URI)
                                .columns(*mediaProjection)
                                .where("$COLUMN_MEDIA_TYPE IN (${MediaType.Image.id}, ${MediaType.Video.id}) AND ($COLUMN_MIME_TYPE IN ($VALID_VIDEO_MIME_TYPES) OR $COLUMN_MIME_TYPE IN ($VALID_IMAGE_MIME_TYPES) OR $COLUMN_MIME_TYPE IS NULL) AND $COLUMN_DATA = ?")
                                .whereArgs(path)
                                .sortOrder("$COLUMN_DATE_TAKEN DESC")
                                .build())
                .withGetResolver(MediaFileGetResolver)
                .prepare()
                .executeAsBlocking()
    }

    /**
     * The id is a Long and is written straight into the clause. getPathFromOriginalId and the
     * folder thumbnail lookup both rely on this to get the data path or media type of a single
     * row.
     */
    @JvmStatic
    @RequiresPermission(allOf = [Manifest.permission.READ_EXTERNAL_STORAGE])
    fun getMediaFile(context: Context, id: Long): MediaFile? {
        return MediaContentResolverProvider.provide(context)
                .get()
                .`object`(MediaFile::class.java)
                .withQuery(
                        Query.builder()
                                .uri(EXTERNAL_FILES_CONTENT_URI)
                                .columns(*mediaProjection)
                                .where("$COLUMN_MEDIA_TYPE IN (${MediaType.Image.id}, ${MediaType.Video.id}) AND ($COLUMN_MIME_TYPE IN ($VALID_VIDEO_MIME_TYPES) OR $COLUMN_MIME_TYPE IN ($VALID_IMAGE_MIME_TYPES) OR $COLUMN_MIME_TYPE IS NULL) AND $COLUMN_FILE_ID = $id")
                                .sortOrder("$COLUMN_DATE_TAKEN DESC")
                                .build())
                .withGetResolver(MediaFileGetResolver)
                .prepare()
                .executeAsBlocking()
    }

    /**
     * The image and video projections have no media-type column, so the kind is decided first from
     * the resolver's MIME type and the matching query and resolver are chosen; any other or
     * unknown type returns null without querying.
     */
    @JvmStatic
    @RequiresPermission(allOf = [Manifest.permission.READ_EXTERNAL_STORAGE])
    fun getMediaFile(context: Context, uri: Uri): MediaFile? {
        return when (getMediaType(context, uri)) {
            MediaType.Image -> getImageFile(context, uri)
            MediaType.Video -> getVideoFile(context, uri)
            else -> null
        }
    }

    /**
     * Queries the given URI itself, with no selection, and maps the first row as an image
     * regardless of its content.
     */
    private fun getImageFile(context: Context, uri: Uri): MediaFile? {
        return MediaContentResolverProvider.provide(context)
                .get()
                .`object`(MediaFile::class.java)
                .withQuery(
                        Query.builder()
                                .uri(uri)
                                .columns(*imageProjection)
                                .build())
                .withGetResolver(ImageGetResolver)
                .prepare()
                .executeAsBlocking()
    }

    /**
     * Same as getImageFile but with the video projection, which adds duration, and the video
     * resolver.
     */
    private fun getVideoFile(context: Context, uri: Uri): MediaFile? {
        return MediaContentResolverProvider.provide(context)
                .get()
                .`object`(MediaFile::class.java)
                .withQuery(
                        Query.builder()
                                .uri(uri)
                                .columns(*videoProjection)
                                .build())
                .withGetResolver(VideoGetResolver)
                .prepare()
                .executeAsBlocking()
    }

    /**
     * Uses a substring test on the MIME type reported by the content resolver: "image/png" gives
     * Image and "video/mp4" gives Video, while a null type or anything else gives None.
     */
    private fun getMediaType(context: Context, uri: Uri): MediaType {
        return context.applicationContext.contentResolver.getType(uri).let {
            when {
                it?.contains("image") == true -> MediaType.Image
                it?.contains("video") == true -> MediaType.Video
                else -> MediaType.None
            }
        }
    }

    /**
     * numberOfResults counts the matching rows under the same filter used by getMediaFiles for a
     * bucket; a null count becomes 0.
     */
    @JvmStatic
    @RequiresPermission(allOf = [Manifest.permission.READ_EXTERNAL_STORAGE])
    fun getMediaCountInBucket(context: Context, bucketId: String): Int {
        return MediaContentResolverProvider.provide(context)
                .get()
                .numberOfResults()
                .withQuery(
                        Query.builder()
                                .uri(EXTERNAL_FILES_CONTENT_URI)
                                .columns(*mediaProjection)
                                .where("$COLUMN_MEDIA_TYPE IN (${MediaType.Image.id}, ${MediaType.Video.id}) AND ($COLUMN_MIME_TYPE IN ($VALID_VIDEO_MIME_TYPES) OR $COLUMN_MIME_TYPE IN ($VALID_IMAGE_MIME_TYPES) OR $COLUMN_MIME_TYPE IS NULL) AND $COLUMN_BUCKET_ID = ?")
                                .whereArgs(bucketId)
                                .build())
                .prepare()
                .executeAsBlocking()
                ?: 0
    }

    /**
     * One row comes back per media file, newest first, so several rows share each bucket. Folders
     * named 'cache' are excluded, and in SQL a NULL bucket name also fails the != comparison, so
     * such rows are dropped too.
     */
    @RequiresPermission(allOf = [Manifest.permission.READ_EXTERNAL_STORAGE])
    private fun getMediaFolders(context: Context, types: Array<MediaType>): List<MediaFolder> {
        val mediaFolders = MediaContentResolverProvider.provide(context)
                .get()
                .listOfObjects(MediaFolder::class.java)
                .withQuery(
                        Query.builder()
                                .uri(EXTERNAL_FILES_CONTENT_URI)
                                .columns(*folderProjection)
                                .where("$COLUMN_MEDIA_TYPE IN (${types.joinToString { it.id.toString() }}) AND ($COLUMN_MIME_TYPE IN ($VALID_VIDEO_MIME_TYPES) OR $COLUMN_MIME_TYPE IN ($VALID_IMAGE_MIME_TYPES) OR $COLUMN_MIME_TYPE IS NULL) AND $COLUMN_BUCKET_DISPLAY_NAME != 'cache'")
                                .sortOrder("$COLUMN_DATE_TAKEN DESC")
                                .build())
                .withGetResolver(MediaFolderGetResolver)
                .prepare()
                .executeAsBlocking()
                ?: emptyList()

        // Keep only the first (most recent) entry of each bucket
        val folders = mutableListOf<MediaFolder>()
        // The first row seen for each bucket is kept, so its file id is the bucket's newest by
        // date taken. Each kept folder costs two more queries, to look up the file's type and its
        // thumbnail. The none() scan makes this quadratic in the number of buckets.
        mediaFolders.forEach { mediaFolder ->
            if (folders.none { it.bucketId == mediaFolder.bucketId }) {
                // The folder row has no media type, so the file is fetched by id to learn whether
                // it is an image or a video.
                val media = getMediaFile(context, mediaFolder.mostRecentContentId)
                // If that file no longer passes the media filter, the type becomes None and
                // getThumbnailUri returns null for this folder.
                val type = media?.mediaType ?: MediaType.None
                val thumbnailUri = getThumbnailUri(context, type, mediaFolder.mostRecentContentId)
                mediaFolder.thumbnailUri = thumbnailUri
                folders.add(mediaFolder)
            }
        }
        // Returns a read-only copy, so callers cannot change the working list.
        return folders.toList()
    }

    /**
     * Lists folders that contain images or videos, each with the thumbnail of its newest file.
     */
    @JvmStatic
    fun getAllMediaFolders(context: Context): List<MediaFolder> = getMediaFolders(context, arrayOf(
            MediaType.Image,
            MediaType.Video))

    /**
     * Restricts the folder query to video rows, so buckets holding only images are left out.
     */
    @JvmStatic
    fun getVideoMediaFolders(context: Context): List<MediaFolder> = getMediaFolders(context, arrayOf(MediaType.Video))

    /**
     * Restricts the folder query to image rows.
     */
    @JvmStatic
    fun getImageMediaFolders(context: Context): List<MediaFolder> = getMediaFolders(context, arrayOf(MediaType.Image))

    /**
     * Maps the media type to the matching thumbnail lookup; None, or any other type, yields null
     * without querying.
     */
    @JvmStatic
    fun getThumbnailUri(context: Context, mediaType: MediaType, id: Long): Uri? {
        return when (mediaType) {
            MediaType.Image -> getImageThumbnailUri(context, id)
            MediaType.Video -> getVideoThumbnailUri(context, id)
            else -> null
        }
    }

    /**
     * Picks the thumbnail table and its foreign-key column from the media type. Callers in this
     * object pass only Image or Video.
     */
    @RequiresPermission(allOf = [Manifest.permission.READ_EXTERNAL_STORAGE])
    private fun getThumbnail(context: Context, type: MediaType, id: Long): Thumbnail? {
        val uri = when (type) {
            MediaType.Image -> MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI
            MediaType.Video -> MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI
            else -> Uri.EMPTY
        }

        val where = when (type) {
            MediaType.Image -> "image_id = $id"
            MediaType.Video -> "video_id = $id"
            else -> null
        }

        return MediaContentResolverProvider.provide(context)
                .get()
                .`object`(Thumbnail::class.java)
                .withQuery(
                        Query.builder()
                                .uri(uri)
                                .columns(*thumbnailProjection)
                                .where(where)
                                .build())
                .withGetResolver(ThumbnailGetResolver)
                .prepare()
                .executeAsBlocking()
    }

    private fun getImageThumbnailUri(context: Context, id: Long): Uri? {
        var tms = getThumbnail(context, MediaType.Image, id)
        if (tms == null) {
            // Generates the thumbnail so that it can be queried again
            getImageThumbnailBitmap(context, id)
            tms = getThumbnail(context, MediaType.Image, id)
        }
        return tms?.let {
            Uri.fromFile(File(it.data))
        }
    }

    /**
     * Same flow as the image case, using the video thumbnail table and the video generator.
     */
    private fun getVideoThumbnailUri(context: Context, id: Long): Uri? {
        var tms = getThumbnail(context, MediaType.Video, id)
        if (tms == null) {
            // Generates the thumbnail so that it can be queried again
            getVideoThumbnailBitmap(context, id)
            tms = getThumbnail(context, MediaType.Video, id)
        }
        return tms?.let {
            Uri.fromFile(File(it.data))
        }
    }

    /**
     * The returned bitmap is not used by the only caller, which needs only the thumbnail row that
     * MediaStore writes while producing it.
     */
    private fun getImageThumbnailBitmap(context: Context, id: Long): Bitmap? {
        return MediaStore.Images.Thumbnails.getThumbnail(
                context.applicationContext.contentResolver,
                id,
                ThumbnailKind.Micro.id,
                null)
    }

    /**
     * Video counterpart of getImageThumbnailBitmap, using the micro kind as well.
     */
    private fun getVideoThumbnailBitmap(context: Context, id: Long): Bitmap? {
        return MediaStore.Video.Thumbnails.getThumbnail(
                context.applicationContext.contentResolver,
                id,
                ThumbnailKind.Micro.id,
                null)
    }

    /**
     * Builds a content URI from the type's base URI and the id, for example id 42 on an image
     * gives the images URI followed by "/42". The row is not checked for existence, and types
     * other than image or video give null.
     */
    @JvmStatic()
    fun getLocalUriFromOrigId(originalId: OriginalId, contentType: ContentType): Uri? {
        return when (contentType) {
            ContentType.IMAGE -> ContentUris.withAppendedId(EXTERNAL_IMAGES_CONTENT_URI, originalId.id)
            ContentType.VIDEO -> ContentUris.withAppendedId(EXTERNAL_VIDEOS_CONTENT_URI, originalId.id)
            else -> null
        }
    }

    /**
     * Returns null when the id has no row that passes the media filter, or when that row has no
     * data path.
     */
    @JvmStatic
    fun getPathFromOriginalId(context: Context, originalId: OriginalId): String? {
        return getMediaFile(context, originalId.id)?.data
    }

    /**
     * The return inside the nested let exits the whole function. A metadata file type of "JPG" is
     * lower-cased to "jpg" and mapped by the platform MIME map; missing metadata, a missing file
     * type or an unknown extension all yield null.
     */
    @JvmStatic()
    fun getMimeType(contentDetails: ContentDetails): String? {
        contentDetails.metadata?.let { meta ->
            meta.fileType?.let {
                val type: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.toLowerCase())

                return type
            }
        }
        return null
    }

    /**
     * Get a final timeline item URI.
     *
     * If it is pending or uploaded, looks up its thumbnail in the media store and returns an empty Uri.
     * Otherwise, configures url to cloud image.
     *
     * @param context An application's context.
     * @param content A timeline content item.
     * @param width Requested image width.
     * @return Cloud Uri or empty Uri.
     */
    @JvmStatic
    fun getFinalImageUri(context: Context, content: TimelineItem, width: Int): Uri? {
        // Only pending and uploaded items take the local branch; every other status builds a cloud
        // URI at the thumbnail size chosen from the requested width.
        return when (content.status) {
            // Both local outcomes end in Uri.EMPTY: an origId that fails to parse returns it at
            // once from the function, and otherwise the block falls through to the final
            // Uri.EMPTY.
            SourceStatus.PENDING, SourceStatus.UPLOADED -> {
                content.origId?.let { origId ->
                    val originalId = try {
                        OriginalId.parse(origId)
                    } catch (e: IllegalArgumentException) {
                        return Uri.EMPTY
                    }
                    when (content.type) {
                        ContentType.IMAGE -> getThumbnailUri(context, MediaType.Image, originalId.id)
                        ContentType.VIDEO -> getThumbnailUri(context, MediaType.Video, originalId.id)
                        else -> null
                    }
                }
                Uri.EMPTY
            }
            else -> getCloudUri(content, getThumbnailSize(width))
        }
    }

    /**
     * Uses the size's maxSize as the width, so getThumbnailSize picks that size, or the next
     * larger one when the size is not the largest, because its filter is strictly greater-than.
     */
    @JvmStatic
    fun getFinalImageUri(context: Context, content: TimelineItem, cloudThumbnailSize: CloudThumbnailSize): Uri? {
        return getFinalImageUri(context, content, cloudThumbnailSize.maxSize)
    }

    /**
     * Every occurrence of the fixed marker in the item's url is replaced with the size's prefix,
     * and the result is appended to a fixed host to form the URI.
     */
    @JvmStatic
    fun getCloudUri(content: TimelineItem,
                    cloudThumbnailSize: CloudThumbnailSize): Uri {
        val cloudPath: String = content.url.replace("706_", cloudThumbnailSize.prefix)
        return Uri.parse("https://media-cdn.example/$cloudPath")
    }


    /**
     * A width at or above Retina's maxSize returns Retina. Otherwise the smallest size whose
     * maxSize is strictly greater than the width is chosen, so a width equal to one size's maxSize
     * moves up to the next size.
     */
    private fun getThumbnailSize(size: Int): CloudThumbnailSize {
        if (size >= CloudThumbnailSize.Retina.maxSize) {
            return CloudThumbnailSize.Retina
        }
        return CloudThumbnailSize.values()
                .filter { it.maxSize > size }
                .sortedBy { it.maxSize }
                .first()
    }

    /**
     * Gives a random UUID name with ".mp4" for video and ".jpg" for every other content type.
     */
    private fun generateFileName(type: ContentType): String {
        return UUID.randomUUID().toString() + if (type == ContentType.VIDEO) ".mp4" else ".jpg"
    }

    /**
     * OriginalId.parse is not guarded here, so anything it throws reaches the caller. The path
     * comes from MediaStore by id; no row, or an empty path, gives null. For "/sdcard/DCIM/IMG_1"
     * on an image the result is "IMG_1.jpg", and a path ending in a separator has an empty name
     * and gets a random one.
     */
    @JvmStatic
    fun getMediaFileName(context: Context, origId: String, contentType: ContentType): String? {
        val result = StringBuilder()
        val path = getPathFromOriginalId(context, OriginalId.parse(origId))
        if (!TextUtils.isEmpty(path)) {
            val fileName = FilenameUtils.getName(path)
            if (TextUtils.isEmpty(fileName)) {
                return generateFileName(contentType)
            }
            result.append(fileName)
            appendExtension(contentType, result, fileName)
            return result.toString()
        }
        return null
    }

    /**
     * FilenameUtils returns an empty extension when there is no dot after the last separator, so
     * "clip" becomes "clip.mp4" for video. An existing extension is kept even if it does not match
     * the type.
     */
    private fun appendExtension(contentType: ContentType, result: StringBuilder, fileName: String?) {
        if (TextUtils.isEmpty(FilenameUtils.getExtension(fileName))) {
            result.append(if (contentType == ContentType.VIDEO) ".mp4" else ".jpg")
        }
    }

    /**
     * Null or empty input gets a random UUID name; any other name only gains a default extension
     * when it has none.
     */
    @JvmStatic
    fun fixFilename(fileName: String?, contentType: ContentType): String {
        val result = StringBuilder()
        if (fileName.isNullOrEmpty()) {
            return generateFileName(contentType)
        }
        result.append(fileName)
        appendExtension(contentType, result, fileName)
        return result.toString()
    }

    private fun resolveUri(uri: Uri): Uri {
        try {
            if (uri.authority == "com.google.android.apps.photos.contentprovider" && uri.toString().endsWith("/ACTUAL")) {
                val parts = uri.toString().split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size > 3) {
                    return Uri.parse(URLDecoder.decode(parts[parts.size - 2], "UTF-8"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return uri
    }

    /**
     * Nested provider URIs are unwrapped first. file URIs return their path directly, content URIs
     * return the data column of the first row, and a null cursor, zero rows or any other scheme
     * give null.
     */
    @JvmStatic
    fun getPathFromURI(context: Context, contentUri: Uri): String? {
        val uri = resolveUri(contentUri)
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> {
                val cursor = context.applicationContext.contentResolver.query(uri, arrayOf(COLUMN_DATA), null, null, null)
                var value: String? = null
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(COLUMN_DATA)
                    value = cursor.getString(columnIndex)
                }
                cursor?.close()
                value
            }
            else -> null
        }
    }

    /**
     * Reads the media-type column to choose the subclass, so it only fits queries whose projection
     * includes that column, as mediaProjection does. Types other than image or video become
     * MediaFile.File.
     */
    private object MediaFileGetResolver : DefaultGetResolver<MediaFile>() {
        override fun mapFromCursor(storIOContentResolver: StorIOContentResolver, cursor: Cursor): MediaFile {
            return mapCursorToFile(storIOContentResolver, cursor)
        }

        fun mapCursorToFile(storIOContentResolver: StorIOContentResolver, cursor: Cursor): MediaFile {
            val mediaType = MediaType.from(cursor.getInt(cursor.getColumnIndex(COLUMN_MEDIA_TYPE)))
            return when (mediaType) {
                MediaType.Image -> MediaFile.Image.createFromCursor(cursor)
                MediaType.Video -> MediaFile.Video.createFromCursor(cursor)
                else -> MediaFile.File.createFromCursor(cursor)
            }
        }
    }

    /**
     * Always builds an image, because the image projection has no media-type column; the type has
     * already been decided by getMediaFile(context, uri).
     */
    private object ImageGetResolver : DefaultGetResolver<MediaFile>() {
        override fun mapFromCursor(storIOContentResolver: StorIOContentResolver, cursor: Cursor): MediaFile {
            return mapCursorToImage(storIOContentResolver, cursor)
        }

        fun mapCursorToImage(storIOContentResolver: StorIOContentResolver, cursor: Cursor): MediaFile.Image {
            return MediaFile.Image.createFromCursor(cursor)
        }
    }

    /**
     * Always builds a video, for the same reason, and is used with the video projection, which
     * includes duration.
     */
    private object VideoGetResolver : DefaultGetResolver<MediaFile>() {
        override fun mapFromCursor(storIOContentResolver: StorIOContentResolver, cursor: Cursor): MediaFile {
            return mapCursorToVideo(storIOContentResolver, cursor)
        }

        fun mapCursorToVideo(storIOContentResolver: StorIOContentResolver, cursor: Cursor): MediaFile.Video {
            return MediaFile.Video.createFromCursor(cursor)
        }
    }

    /**
     * Maps one row to a folder from its bucket id, bucket name and file id; since rows arrive
     * newest first, the row kept for each bucket carries that bucket's newest file id.
     */
    private object MediaFolderGetResolver : DefaultGetResolver<MediaFolder>() {
        override fun mapFromCursor(storIOContentResolver: StorIOContentResolver, cursor: Cursor): MediaFolder {
            return mapCursorToFolder(storIOContentResolver, cursor)
        }

        fun mapCursorToFolder(storIOContentResolver: StorIOContentResolver, cursor: Cursor): MediaFolder {
            val bucketId = cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_ID))
            val displayName = cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME))
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
            return MediaFolder(bucketId, displayName, id)
        }
    }

    /**
     * Maps a thumbnail row to its file path and kind; getImageThumbnailUri and
     * getVideoThumbnailUri turn that path into a file URI.
     */
    private object ThumbnailGetResolver : DefaultGetResolver<Thumbnail>() {
        override fun mapFromCursor(storIOContentResolver: StorIOContentResolver, cursor: Cursor): Thumbnail {
            return mapCursorToThumbnail(storIOContentResolver, cursor)
        }

        fun mapCursorToThumbnail(storIOContentResolver: StorIOContentResolver, cursor: Cursor): Thumbnail {
            val data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA))
            val kind = ThumbnailKind.from(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Thumbnails.KIND)))
            return Thumbnail(data, kind)
        }
    }
}
