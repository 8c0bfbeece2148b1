/*
 * Turns pending uploads into content-creation requests, sends them through the content repository
 * and sorts the server reply into accepted and failed uploads. The Single first maps each
 * UploadItem to a Content request, then calls createContents, then processes the response. That
 * last stage refreshes the user when quota runs low, may send a tracking event, marks accepted
 * uploads CREATED, checks reported duplicates by long hash and stores accepted items as pending
 * timeline items. The repository and hashing calls block, so they run inside fromCallable when the
 * Single is subscribed.
 */
package com.pelbevia.android.domain.interactor.content

import android.content.Context

import com.pelbevia.android.data.HasherProvider
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.data.content.remote.request.Content
import com.pelbevia.android.data.content.remote.response.AcceptedItem
import com.pelbevia.android.data.content.remote.response.CreateContentsResponse
import com.pelbevia.android.data.content.remote.response.DuplicateItem
import com.pelbevia.android.data.hashing.ContentHashRepository
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor
import com.pelbevia.android.domain.executor.PostExecutionThread
import com.pelbevia.android.domain.executor.ThreadExecutor
import com.pelbevia.android.domain.interactor.SingleUseCase
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.SourceStatus
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.model.UploadType
import com.pelbevia.android.tracking.TrackerManager
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.media.MediaUtils
import com.pelbevia.android.util.media.OriginalId

import dagger.Lazy

import io.reactivex.Single

import javax.inject.Inject

class CreateContentInteractor @Inject constructor(
    private val context: Context,
    private val hasherProvider: HasherProvider,
    private val contentRepository: Lazy<ContentRepository>,
    private val uploadRepository: Lazy<UploadRepository>,
    private val userManager: Lazy<IUserManager>,
    private val userPreferencesManager: Lazy<IUserPreferencesManager>,
    private val trackerManager: Lazy<TrackerManager>,
    private val contentHashRepository: Lazy<ContentHashRepository>,
    @JobThreadExecutor threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : SingleUseCase<CreateContentInteractor.CreatedData, CreateContentInteractor.Parameters>(
    threadExecutor,
    postExecutionThread
) {

    /**
     * Building the requests inside fromCallable delays cache lookups and short hashing until
     * subscription, and any exception there becomes an error of the returned Single.
     */
    override fun buildUseCaseObservable(parameters: Parameters): Single<CreatedData> {
        return Single.fromCallable {
            parameters.uploads.asSequence().map {
                toContentRequest(it)
            }.toList()
        }.flatMap { contents ->
            contentRepository.get().createContents(contents)
        }.flatMap { response ->
            Single.fromCallable {
                requestUserIfQuotaApproaching(response)
                trackUpload(response)

                // Accepted uploads are updated before duplicates are examined, and both lists are
                // built before the timeline save, so the returned data does not depend on that
                // save.
                val accepted = getAcceptedUploads(response.contents)
                val failed = handleDuplicates(response.duplicates)

                val createResult = CreatedData(accepted, failed)

                // blockingAwait makes a failed save surface as an error of the whole Single, even
                // though the upload items were already changed in memory.
                contentRepository.get().saveContents(toTimelineItems(response.contents)).blockingAwait()

                createResult
            }
        }
    }

    private fun getAcceptedUploads(contents: List<AcceptedItem>): List<UploadItem> {
        return updateAcceptedUploads(contents)
    }

    /**
     * Each accepted item becomes a PENDING timeline item keyed by the server content id, object
     * key and original id.
     */
    private fun toTimelineItems(contents: List<AcceptedItem>): List<TimelineItem> {
        return contents.map {
            TimelineItem().apply {
                id = it.contentId
                objKey = it.objectKey
                origId = it.originalId
                status = SourceStatus.PENDING
            }
        }
    }

    /**
     * Uploads are loaded by the set of accepted original ids, so a repeated id is queried only
     * once, and each loaded upload is changed in place and returned.
     */
    private fun updateAcceptedUploads(contents: List<AcceptedItem>): List<UploadItem> {
        val originIds = contents.asSequence().map { it.originalId }.toSet()
        val uploads = uploadRepository.get().getUploadsByOriginalIds(originIds).blockingGet()

        return uploads.map {
            // If no accepted item has this original id, contentId and objectKey are set to empty
            // strings, but the status still becomes CREATED.
            val item = contents.firstOrNull { output -> output.originalId == it.originalId }
            it.apply {
                contentId = item?.contentId ?: ""
                objectKey = item?.objectKey ?: ""
                uploadStatus = UploadStatus.CREATED
                retryCount = 0
            }
        }
    }

    /**
     * Every duplicate ends up in the failed list exactly once: as READY_TO_CREATE or FAILED when
     * its own long hash cannot be computed, and otherwise as FAILED whether or not a match is
     * confirmed.
     */
    private fun handleDuplicates(duplicates: List<DuplicateItem>): List<UploadItem> {
        val failed = ArrayList<UploadItem>()
        // Records original ids whose match was confirmed, so the fallback after the loop does not
        // add the same item a second time.
        val completed = LinkedHashSet<String>()

        duplicates.forEach { duplicate ->
            DevLog.i("Possible duplicate - $duplicate")
            // Load the upload that was marked as duplicate
            val item = uploadRepository.get().getUploadByOriginalId(duplicate.originalId).blockingGet()

            // Compute the long hash for the original item
            val id = OriginalId.parse(item.originalId)
            val type = item.contentType

            val longHash = computeLongHash(id, type)

            if (longHash == null) {
                DevLog.i("Duplicate NOT FOUND - $duplicate")
                // A long hash that cannot be computed counts as a retry. Below the third retry,
                // the item goes back to READY_TO_CREATE; from the third retry on it is FAILED. For
                // example, retryCount 2 becomes 3, which gives FAILED.
                item.retryCount++
                item.uploadStatus =
                    if (item.retryCount < 3) UploadStatus.READY_TO_CREATE else UploadStatus.FAILED
                failed.add(item)
            } else {
                DevLog.i("Duplicate FOUND - $duplicate")
                // Matches that carry a long hash are compared directly. Matches without one are
                // looked up through the content repository and hashed from the local file.
                matches@ for (matchingItem in duplicate.matches) {
                    DevLog.i("Possible match - $matchingItem")
                    when {
                        // Look for matches that contain a valid long hash
                        matchingItem.longHash != null && matchingItem.longHash == longHash -> {
                            DevLog.i("Match FOUND - $matchingItem")
                            completed.add(duplicate.originalId)
                            item.retryCount++
                            item.uploadStatus = UploadStatus.FAILED
                            failed.add(item)
                            break@matches
                        }
                        // Skip matches whose long hash differs
                        matchingItem.longHash != null -> continue@matches
                        // Query the database for matching content items without a long hash
                        else -> {
                            DevLog.i("Match NOT FOUND - $matchingItem")
                            contentRepository.get().getContent(matchingItem.contentId).blockingGet()
                            // If no local content exists for this id, the match is skipped.
                            val localDuplicate = contentRepository.get().getContentById(matchingItem.contentId)
                                .blockingGet() ?: continue@matches
                            val localOriginalId = OriginalId.parse(localDuplicate.origId)
                            val contentType = localDuplicate.type
                            // and compute its long hash
                            val originHash = computeLongHash(localOriginalId, contentType)
                            // Stop at the first matching item that has the same long hash as the original
                            if (originHash != null && originHash == longHash) {
                                completed.add(duplicate.originalId)
                                item.retryCount++
                                item.uploadStatus = UploadStatus.FAILED
                                failed.add(item)
                                break@matches
                            }
                        }
                    }
                }

                // No match had an equal long hash, yet the item is still counted as a retry and
                // marked FAILED.
                if (!completed.contains(duplicate.originalId)) {
                    item.retryCount++
                    item.uploadStatus = UploadStatus.FAILED
                    failed.add(item)
                }
            }
        }

        return failed
    }

    /**
     * Only AUTO uploads that have never been retried get a short hash. For example, AUTO with
     * retryCount 0 gets a hash, AUTO with retryCount 1 (sent back by handleDuplicates) gets null,
     * and MANUAL gets null with its manual flag set to true.
     */
    private fun toContentRequest(item: UploadItem): Content {
        val isDuplicate = item.uploadType == UploadType.AUTO && item.retryCount > 0
        val shortHash = when (item.uploadType) {
            UploadType.AUTO -> {
                if (!isDuplicate) {
                    val originalIds = listOf(item.originalId)
                    // A cached hash avoids reading the file. On a cache miss the file path is
                    // resolved from the original id and hashed.
                    val cached = contentHashRepository.get().getHashesForOriginIds(originalIds).blockingGet()
                    if (cached.isEmpty()) {
                        val path = MediaUtils.getPathFromOriginalId(context, OriginalId.parse(item.originalId))
                        hasherProvider.instance.shortHash(path)
                    } else {
                        // Only the first cached entry is used, because the query holds a single
                        // original id.
                        cached.first().shash
                    }
                } else {
                    null
                }
            }
            else -> null
        }

        return Content(
            item.originalId,
            item.contentType.name,
            item.uploadType == UploadType.MANUAL,
            item.filename,
            shortHash
        )
    }

    /**
     * Runs only as a side effect. The response itself is not changed.
     */
    private fun requestUserIfQuotaApproaching(response: CreateContentsResponse) {
        // Reload the user when the upload quota is nearly used up
        if (response.quotaLimitApproaching) {
            userManager.get().requestUser()
        }
    }

    /**
     * A tracking event is sent only when the response reports content and the preferences allow an
     * event at the current time. The time is then saved so that the next check measures from this
     * upload.
     */
    private fun trackUpload(response: CreateContentsResponse) {
        if (response.contentCount > 0) {
            val currentTimeMillis = System.currentTimeMillis()
            val canSendTrack = userPreferencesManager.get().canSendUploadTrackEvent(currentTimeMillis)
            if (canSendTrack) {
                trackerManager.get().trackPhotoUpload()
                userPreferencesManager.get().saveUploadTime(currentTimeMillis)
            }
        }
    }

    /**
     * The hash is taken from the local URI built from the original id and content type. A null
     * result counts as "cannot compute", which handleDuplicates treats as a retry.
     */
    private fun computeLongHash(original: OriginalId, type: ContentType): String? {
        val uri = MediaUtils.getLocalUriFromOrigId(original, type)
        return hasherProvider.instance.longHash(uri)
    }

    /**
     * Uploads to send in one createContents request, in list order.
     */
    data class Parameters(val uploads: List<UploadItem>)

    /**
     * Accepted holds the uploads marked CREATED. Failed holds the duplicates, each marked
     * READY_TO_CREATE or FAILED.
     */
    data class CreatedData(val accepted: List<UploadItem>, val failed: List<UploadItem>)
}
