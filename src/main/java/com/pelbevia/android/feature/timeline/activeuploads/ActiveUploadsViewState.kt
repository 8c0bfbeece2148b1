/*
 * Immutable snapshot of one combined emission; the fragment treats a null state or list as zero
 * counts or an empty list.
 */
package com.pelbevia.android.feature.timeline.activeuploads

import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.service.upload.UploadManager

data class ActiveUploadsViewState(
        val uploadState: UploadManager.UploadStateEvent?,
        val isHashingInProgress: Boolean,
        val activeUploads: List<UploadItem>?
)
