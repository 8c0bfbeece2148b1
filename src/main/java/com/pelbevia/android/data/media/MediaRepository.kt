/*
 * Loads media folders and files from a lazily created local source, then filters them. Folders
 * whose bucket name is in the excluded set are dropped, and files whose display name has no
 * extension are dropped.
 */
package com.pelbevia.android.data.media

import com.pelbevia.android.util.media.MediaFile
import com.pelbevia.android.util.media.MediaFolder

import dagger.Lazy

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import org.apache.commons.io.FilenameUtils

@Singleton
class MediaRepository @Inject constructor(
  private val localDataSource: Lazy<MediaLocalDataSource>
)  {

  companion object {
    /**
     * Matched against the lowercased bucket name, so "Cache" and "CACHE" are both excluded.
     */
    val excludedFolderNames = setOf(
        "cache"
    )
  }

  fun getMediaFolders(): Single<List<MediaFolder>> {
    // localDataSource.get() creates the source on first use only.
    return localDataSource.get().getMediaFolders()
      .map { mediaFolders ->
        mediaFolders
          .asSequence()
          .filter { folder ->
            !excludedFolderNames.contains(folder.bucketDisplayName.toLowerCase())
          }
          .toList()
      }
  }

  fun getMediaFilesByFolderId(folderId: String): Single<List<MediaFile>> {
    return localDataSource.get().getMediaFilesByFolderId(folderId)
      .map { mediaFiles ->
        mediaFiles
          .asSequence()
          .filter { file -> file.hasExtension }
          .toList()
      }
  }

  /**
   * Uses FilenameUtils.getExtension on the display name; for example, "clip.mp4" is kept, while
   * "README" or "photo." gives an empty extension and is filtered out.
   */
  private val MediaFile.hasExtension: Boolean get() {
    return !FilenameUtils.getExtension(displayName).isNullOrBlank()
  }


}
