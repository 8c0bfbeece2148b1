/*
 * Declares how media folders, and the files within one folder, are loaded from local storage as Rx
 * Singles.
 */
package com.pelbevia.android.data.media

import com.pelbevia.android.util.media.MediaFile
import com.pelbevia.android.util.media.MediaFolder

import io.reactivex.Single

interface MediaLocalDataSource {
  fun getMediaFolders(): Single<List<MediaFolder>>
  fun getMediaFilesByFolderId(folderId: String): Single<List<MediaFile>>
}
