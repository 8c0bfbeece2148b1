/*
 * Runs as one WorkManager job that turns a list of media URIs into uploads. schedule packs the
 * URIs as strings into the work input and returns the request id. doWork resolves each URI to a
 * media file and asks the content repository which original ids are already stored. It passes only
 * the remaining files to the upload interactor, blocking on each step because a Worker already
 * runs off the main thread.
 */
package com.pelbevia.android.feature.cameraconnect

import android.content.Context
import android.net.Uri
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.domain.interactor.executeAsCompletable
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor
import com.pelbevia.android.util.media.MediaUtils
import dagger.Lazy
import java.util.UUID
import javax.inject.Inject

/**
 * Background job for the photos the camera-connect app imported: the media-store URIs it is given
 * become manual uploads, less the ones already on the timeline.
 */
class CCUploadJob(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject lateinit var contentRepository: Lazy<ContentRepository>
    @Inject lateinit var createUploadInteractor: Lazy<CreateUploadInteractor>

    init {
        // Fields are injected in the constructor, before WorkManager can call doWork.
        PelbeviaApplication.appComponent().inject(this)
    }

    companion object {
        private const val MEDIA_URIS = "MEDIA_URIS"

        @JvmStatic
        fun schedule(mediaUris: List<Uri>): UUID {
            val request = OneTimeWorkRequestBuilder<CCUploadJob>()
                .setInputData(Data.Builder().putStringArray(MEDIA_URIS, mediaUris.map { it.toString() }.toTypedArray()).build())
                .build()
            WorkManager.getInstance().enqueue(request)
            return request.id
        }
    }

    override fun doWork(): Result {
        // A missing input array becomes an empty list, and any URI that MediaUtils cannot resolve
        // is dropped here and never uploaded.
        val files = inputData.getStringArray(MEDIA_URIS).orEmpty()
            .mapNotNull { MediaUtils.getMediaFile(applicationContext, Uri.parse(it)) }
        val onTimeline = contentRepository.get()
            .getContentsByOriginalIds(files.map { it.originalId.toString() })
            .blockingGet()
            .map { it.origId }
        // Example: resolved files with ids 1, 2 and 3, where 2 is already stored, leave two files
        // to upload; if all three are stored, the interactor is not called.
        val toUpload = files.filterNot { onTimeline.contains(it.originalId.toString()) }
        if (toUpload.isNotEmpty()) {
            createUploadInteractor.get()
                .executeAsCompletable(CreateUploadInteractor.Parameters(toUpload, true))
                .blockingAwait()
        }
        return Result.success()
    }
}
