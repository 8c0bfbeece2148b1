/*
 * Presenter contract: stream control tied to resume and pause, plus retrying a single upload.
 */
package com.pelbevia.android.feature.timeline.activeuploads

import com.pelbevia.android.feature.base.BasePresenter
import com.pelbevia.android.model.UploadItem

interface IActiveUploadsPresenter: BasePresenter<ActiveUploadsView> {
    fun onResume()
    fun onPause()
    fun retryUpload(upload: UploadItem)
}
