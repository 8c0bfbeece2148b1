/*
 * Turns a list of media files into upload items and saves them through the upload repository as
 * one batch. Each file's media type becomes a content type, the manual flag picks the upload type,
 * and every item starts in READY_TO_CREATE.
 */
package com.pelbevia.android.domain.interactor.upload

import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.CompletableUseCase
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.model.UploadType
import com.pelbevia.android.util.media.MediaFile
import com.pelbevia.android.util.media.MediaType
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class CreateUploadInteractor @Inject constructor(
        private val uploadRepository: Lazy<UploadRepository>,
        @JobThreadExecutor threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : CompletableUseCase<CreateUploadInteractor.Parameters>(threadExecutor, postExecutionThread) {

    data class Parameters(
            val contents: List<MediaFile>,
            val manual: Boolean
    )

    override fun buildUseCaseObservable(parameters: Parameters): Completable {
        /**
         * fromCallable defers the mapping until subscription, so it runs on the executor's thread;
         * an empty contents list still reaches save as an empty list.
         */
        return Single.fromCallable {
            parameters.contents.asSequence()
                    .map { createUploadItem(it, parameters.manual) }
                    .toList()
        }.flatMapCompletable { uploadRepository.get().save(it) }
    }

    private fun createUploadItem(file: MediaFile, manual: Boolean): UploadItem {
        // Only Image and Video have their own content type; any other media type maps to UNKNOWN.
        val contentType = when (file.mediaType) {
            MediaType.Image -> ContentType.IMAGE
            MediaType.Video -> ContentType.VIDEO
            else -> ContentType.UNKNOWN
        }
        val uploadType = if (manual) UploadType.MANUAL else UploadType.AUTO
        // The file's originalId is stored as a string, and a missing size is stored as 0.
        return UploadItem(file.originalId.toString(), "", file.displayName, null, contentType,
                file.bucketId, 0, 0, file.size ?: 0, UploadStatus.READY_TO_CREATE, uploadType)
    }

}
