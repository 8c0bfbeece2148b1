/*
 * Models MediaStore rows as immutable values, with one subtype each for images, videos and generic
 * files. Each subtype's companion factory reads the cursor's current row by column name and builds
 * the matching object, so the caller must have moved the cursor onto a row and must include every
 * column read in its projection. Image and Video fix their media type, while File takes it from
 * the row's MEDIA_TYPE column. The shared originalId bundles the id, display name and date taken
 * into one value.
 */
package com.pelbevia.android.util.media

import android.annotation.SuppressLint
import android.database.Cursor
import android.provider.MediaStore

/**
 * The base holds the columns common to every subtype, and each subtype overrides these properties
 * with its own constructor parameters so that the data-class equals, hashCode and copy cover them.
 * Because the class is sealed, a when over a MediaFile can list Image, Video and File without an
 * else branch.
 */
sealed class MediaFile(
	open val fileId: Long,
	open val displayName: String?,
	/**@see MediaStore.Files.FileColumns.DATA*/
	open val data: String?,
	/**@see MediaStore.Files.FileColumns.SIZE*/
	open val size: Long?,
	/**@see MediaStore.Files.FileColumns.DATE_ADDED*/
	open val dateAdded: Long,
	/**@see MediaStore.Files.FileColumns.DATE_TAKEN*/
	open val dateTaken: Long,
	/**@see MediaStore.Files.FileColumns.DATE_MODIFIED*/
	open val dateModified: Long,
	/**@see MediaStore.Files.FileColumns.MIME_TYPE*/
	open val mimeType: String?,
	/**@see MediaStore.Files.FileColumns.BUCKET_ID*/
	open val bucketId: String?,
	/**@see MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME*/
	open val bucketDisplayName: String?,
	open val mediaType: MediaType
){

	/**
	 * A custom getter, so a new OriginalId is built on every access from the current fileId,
	 * displayName and dateTaken rather than being stored.
	 */
	val originalId: OriginalId get() = OriginalId(fileId,displayName,dateTaken)

	@Suppress("unused")
	data class Image (
		override val fileId: Long,
		override val displayName: String? = null,
		override val data: String? = null,
		override val size: Long? = null,
		override val dateAdded: Long,
		override val dateTaken: Long,
		override val dateModified: Long,
		override val mimeType: String? = null,
		override val bucketId: String? = null,
		override val bucketDisplayName: String? = null
	):MediaFile(fileId,displayName,data,size,dateAdded,dateTaken,dateModified,mimeType,bucketId,bucketDisplayName,MediaType.Image){
		companion object {
			/**
			 * Each column is looked up by name through getColumnIndex, so the order of columns in
			 * the projection does not matter. size comes from getLong, which returns a primitive,
			 * so an Image built here never has a null size even though the property allows one.
			 */
			fun createFromCursor(cursor: Cursor): Image {
				return Image(
					fileId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
					displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)),
					data = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)),
					size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)),
					dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)),
					dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN)),
					dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)),
					mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)),
					bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)),
					bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
				)
			}
		}
	}

	/**
	 * Adds duration, which is a constructor property of this data class and so takes part in
	 * equals and copy along with the inherited columns.
	 */
	@Suppress("unused")
	data class Video(
		override val fileId: Long,
		override val displayName: String? = null,
		override val data: String? = null,
		override val size: Long? = null,
		override val dateAdded: Long,
		override val dateTaken: Long,
		override val dateModified: Long,
		override val mimeType: String? = null,
		override val bucketId: String? = null,
		override val bucketDisplayName: String? = null,
		val duration: Long
	):MediaFile(fileId,displayName,data,size,dateAdded,dateTaken,dateModified,mimeType,bucketId,bucketDisplayName,MediaType.Video){
		companion object {
			/**
			 * Silences lint's warning about a constant from a newer API level being inlined at
			 * compile time, which here is the DURATION column.
			 */
			@SuppressLint("InlinedApi")
			fun createFromCursor(cursor: Cursor): Video {
				// The column reads match Image's factory, plus DURATION, so the cursor's
				// projection must include that column as well.
				return Video(
					fileId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
					displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)),
					data = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)),
					size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)),
					dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)),
					dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN)),
					dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)),
					mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)),
					bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)),
					bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)),
					duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION))
				)
			}
		}
	}

	/**
	 * Unlike Image and Video, the media type here is a constructor parameter, so a File can hold
	 * any MediaType, and two Files that differ only in type are not equal.
	 */
	@Suppress("unused")
	data class File(
		override val fileId: Long,
		override val displayName: String? = null,
		override val data: String? = null,
		override val size: Long? = null,
		override val dateAdded: Long,
		override val dateTaken: Long,
		override val dateModified: Long,
		override val mimeType: String? = null,
		override val bucketId: String? = null,
		override val bucketDisplayName: String? = null,
		override val mediaType: MediaType
	):MediaFile(fileId,displayName,data,size,dateAdded,dateTaken,dateModified,mimeType,bucketId,bucketDisplayName,mediaType){
		companion object {
			fun createFromCursor(cursor: Cursor): File {
				// mediaType is mapped from the row's integer MEDIA_TYPE value through
				// MediaType.from instead of being fixed, so the projection must include that
				// column too.
				return File(
					fileId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
					displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)),
					data = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)),
					size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)),
					dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)),
					dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN)),
					dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)),
					mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)),
					bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)),
					bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)),
					mediaType = MediaType.from(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)))
				)
			}
		}
	}

}
