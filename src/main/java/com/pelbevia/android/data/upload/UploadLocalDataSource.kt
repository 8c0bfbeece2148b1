/*
 * Defines the local store of upload items as RxJava streams. Lookups are one-shot Single and Maybe
 * calls, and writes and deletes return Completable. A Flowable signals changes to the table. Items
 * can be found by original, content or transfer id, and the Maybe lookups allow for no matching
 * item.
 */
package com.pelbevia.android.data.upload

import com.pelbevia.android.model.UploadItem

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface UploadLocalDataSource {
    fun getUploads(): Single<List<UploadItem>>
    fun getCreatingUploads(): Single<List<UploadItem>>
    fun getUploadingUploads(): Single<List<UploadItem>>
    fun getPendingUploads(): Single<List<UploadItem>>
    fun getCreatedUploads(maxCreatedUploads: Int): Single<List<UploadItem>>
    fun getReadyToCreateUploads(maxCreationUploads: Int): Single<List<UploadItem>>
    fun getAutoUploads(): Single<List<UploadItem>>
    fun getUploadsOriginalIds(): Single<List<String>>
    fun getUploadByOriginalId(originalId: String): Maybe<UploadItem>
    fun getUploadByContentId(contentId: String): Maybe<UploadItem>
    fun getUploadByTransferId(uploadId: Int): Maybe<UploadItem>
    /**
     * Each emission is the same data-free marker object, so subscribers must query the store again
     * to learn what changed.
     */
    fun getUploadChange(): Flowable<UploadItemTableChanged>
    fun getUploadProgress(): Single<Double>
    fun getManualUploads(): Single<List<UploadItem>>
    fun getUploadsByOriginalIds(originalIds: Set<String>): Single<List<UploadItem>>
    fun getUploadsByContentIds(contentIds: Set<String>): Single<List<UploadItem>>
    fun save(upload: UploadItem): Completable
    fun save(uploads: List<UploadItem>): Completable
    fun deleteByContentId(contentId: String): Completable
    fun deleteByContentIds(contentIds: Set<String>): Completable
    fun deleteByOriginalIds(originalIds: Set<String>): Completable
    fun deleteAllManualUploads(): Completable
    fun deleteAutoUploads(): Completable
    fun deleteAll(): Completable
    fun deleteUploads(): Completable

    object UploadItemTableChanged
}
