/*
 * Stores upload items in a greenDAO table and exposes every read and write as an RxJava source
 * that does nothing until it is subscribed. Reads build their query at subscription time and run
 * on the subscribing thread, while most writes move the DAO call to the io scheduler. When a write
 * that reached the DAO completes, it pushes a marker into one shared processor. getUploadChange
 * hands out that stream, throttled to at most one signal per half second, so observers must
 * re-query rather than receive the changed rows.
 */
package com.pelbevia.android.data.upload.local

import com.pelbevia.android.data.upload.UploadLocalDataSource
import com.pelbevia.android.data.upload.UploadLocalDataSource.UploadItemTableChanged
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadItemDao
import com.pelbevia.android.model.UploadStatus.CREATED
import com.pelbevia.android.model.UploadStatus.CREATE_PAUSED
import com.pelbevia.android.model.UploadStatus.CREATING
import com.pelbevia.android.model.UploadStatus.FAILED
import com.pelbevia.android.model.UploadStatus.READY_TO_CANCEL
import com.pelbevia.android.model.UploadStatus.READY_TO_CREATE
import com.pelbevia.android.model.UploadStatus.UPLOADED
import com.pelbevia.android.model.UploadStatus.UPLOADING
import com.pelbevia.android.model.UploadStatus.UPLOAD_PAUSED
import com.pelbevia.android.model.UploadType.AUTO
import com.pelbevia.android.model.UploadType.MANUAL
import com.pelbevia.android.util.DevLog

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so every injected user shares one changeSubject; separate instances would each signal
 * only their own writes.
 */
@Singleton
class UploadDBDataSource @Inject constructor(private val uploadDao: UploadItemDao) : UploadLocalDataSource {

    /**
     * As a BehaviorProcessor it keeps the last marker, so a write made before uploadChanges first
     * connects is still passed on to sample.
     */
    private val changeSubject: BehaviorProcessor<UploadItemTableChanged> = BehaviorProcessor.create()

    /**
     * sample emits the latest marker at each 500 ms tick only if one arrived since the previous
     * tick, so ten writes within one window give one signal, delivered on RxJava's computation
     * scheduler. publish().autoConnect() connects at the first subscriber, never disconnects, and
     * shares that single stream, so a late subscriber sees only later signals.
     */
    private val uploadChanges: Flowable<UploadItemTableChanged> = changeSubject
            .sample(500L, TimeUnit.MILLISECONDS)
            .hide()
            .publish()
            .autoConnect()

    override fun getUploadChange(): Flowable<UploadItemTableChanged> {
        return uploadChanges
    }

    /**
     * The insert runs on io; the two doOnComplete steps then run in order, logging and then
     * signalling, and an insert error skips both.
     */
    override fun save(upload: UploadItem): Completable {
        return Completable
                .fromAction { uploadDao.insertOrReplaceInTx(upload) }
                .subscribeOn(Schedulers.io())
                .doOnComplete { DevLog.w("saveContent($upload) PROCESSED ON ${Thread.currentThread().name}") }
                .doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
    }

    override fun save(uploads: List<UploadItem>): Completable {
        // An empty list completes at once without touching the DAO or emitting a change signal.
        return if (uploads.isEmpty()) {
            Completable.complete()
        } else {
            // The DAO receives a new ArrayList holding the same items and writes them in one
            // transaction.
            Completable
                    .fromAction { uploadDao.insertOrReplaceInTx(ArrayList(uploads)) }
                    .subscribeOn(Schedulers.io())
                    .doOnComplete { DevLog.w("saveContent($uploads) PROCESSED ON ${Thread.currentThread().name}") }
                    .doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
        }
    }

    /**
     * greenDAO's unique() returns null when no row matches, which Maybe.fromCallable turns into an
     * empty completion; if several rows match, unique() throws and the Maybe errors. The lookups
     * by original id and transfer id below follow the same rules.
     */
    override fun getUploadByContentId(contentId: String): Maybe<UploadItem> {
        return Maybe.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.ContentId.eq(contentId))
                    .unique()
        }
    }

    override fun getUploadsByContentIds(contentIds: Set<String>): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.ContentId.`in`(contentIds))
                    .list()
        }
    }

    override fun getUploadByOriginalId(originalId: String): Maybe<UploadItem> {
        return Maybe.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.OriginalId.eq(originalId))
                    .unique()
        }
    }

    override fun getUploadsByOriginalIds(originalIds: Set<String>): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.OriginalId.`in`(originalIds))
                    .list()
        }
    }

    override fun getUploadByTransferId(transferId: Int): Maybe<UploadItem> {
        return Maybe.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.TransferId.eq(transferId))
                    .unique()
        }
    }

    /**
     * Every row, in descending order of original id.
     */
    override fun getUploads(): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .orderDesc(UploadItemDao.Properties.OriginalId)
                    .list()
        }
    }

    /**
     * Filters on AUTO's stored type value; getManualUploads does the same with MANUAL.
     */
    override fun getAutoUploads(): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.UploadType.eq(AUTO.type))
                    .list()
        }
    }

    override fun getManualUploads(): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.UploadType.eq(MANUAL.type))
                    .list()
        }
    }

    /**
     * Loads the matching rows, then deletes that loaded list in one transaction, so a row inserted
     * between the two steps survives. subscribeOn covers the whole chain, so both the query and
     * the delete run on io, while the log consumer runs at subscription on the caller's thread.
     * The change signal follows even when nothing matched.
     */
    override fun deleteByOriginalIds(originalIds: Set<String>): Completable {
        return getUploadsByOriginalIds(originalIds)
                .flatMapCompletable {
                    Completable.fromAction {
                        uploadDao.deleteInTx(it)
                    }
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(DeleteByOriginalIdsConsumer)
                .doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
    }

    /**
     * An empty Maybe makes flatMapCompletable complete without calling deleteInTx, and the change
     * signal is still sent; a duplicate content id makes unique() throw, so nothing is deleted or
     * signalled.
     */
    override fun deleteByContentId(contentId: String): Completable {
        return getUploadByContentId(contentId)
                .flatMapCompletable {
                    Completable.fromAction {
                        uploadDao.deleteInTx(it)
                    }
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(DeleteByContentIdConsumer(contentId))
                .doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
    }

    override fun deleteByContentIds(contentIds: Set<String>): Completable {
        // An empty set completes immediately, with no query, no log and no change signal.
        return if (contentIds.isEmpty()) {
            Completable.complete()
        } else {
            getUploadsByContentIds(contentIds)
                    .flatMapCompletable {
                        Completable.fromAction {
                            uploadDao.deleteInTx(it)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(DeleteByContentIdsConsumer(contentIds))
                    .doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
        }
    }

    override fun deleteAllManualUploads(): Completable {
        return getManualUploads()
                .flatMapCompletable {
                    Completable.fromAction {
                        uploadDao.deleteInTx(it)
                    }
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(DeleteAllManualUploadsConsumer)
                .doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
    }

    /**
     * Clears the table with one DAO call instead of loading rows first, and signals even if the
     * table was already empty.
     */
    override fun deleteAll(): Completable {
        return Completable
                .fromAction { uploadDao.deleteAll() }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(DeleteAllConsumer)
                .doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
    }

    /**
     * CREATED rows with a retry count below 100, at most limit of them and in no set order;
     * successive where calls are joined with AND.
     */
    override fun getCreatedUploads(limit: Int): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.UploadStatus.eq(CREATED.status))
                    .where(UploadItemDao.Properties.RetryCount.lt("100"))
                    .limit(limit)
                    .list()
        }
    }

    /**
     * Sorts before limit applies: fewest retries first, then higher stored type values first.
     * Example: retry counts 3, 0 and 0 with limit 2 return the two rows at 0.
     */
    override fun getReadyToCreateUploads(limit: Int): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.UploadStatus.eq(READY_TO_CREATE.status))
                    .where(UploadItemDao.Properties.RetryCount.lt("100"))
                    .orderAsc(UploadItemDao.Properties.RetryCount)
                    .orderDesc(UploadItemDao.Properties.UploadType)
                    .limit(limit)
                    .list()
        }
    }

    override fun getCreatingUploads(): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.UploadStatus.eq(CREATING.status))
                    .list()
        }
    }

    /**
     * Sets no scheduler and logs nothing, so the query and the delete run on the subscribing
     * thread before the signal.
     */
    override fun deleteAutoUploads(): Completable {
        return Completable.fromAction {
            val list = uploadDao.queryBuilder().where(UploadItemDao.Properties.UploadType.eq(AUTO.type)).list()
            uploadDao.deleteInTx(list)
        }.doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
    }

    override fun getUploadingUploads(): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .where(UploadItemDao.Properties.UploadStatus.eq(UPLOADING.status))
                    .list()
        }
    }

    /**
     * Reads only the original-id column through raw SQL instead of loading whole entities, giving
     * one string per row.
     */
    override fun getUploadsOriginalIds(): Single<List<String>> {
        return Single.fromCallable {
            val cursor = uploadDao.database.rawQuery("SELECT ${UploadItemDao.Properties.OriginalId.columnName} FROM UPLOAD_ITEM", null)
            val list = mutableListOf<String>()
            // A null cursor yields an empty list; otherwise the column index is looked up on each
            // row, and the cursor is closed after the last row.
            cursor?.let {
                while (cursor.moveToNext()) {
                    val originalId = cursor.getString(cursor.getColumnIndex(UploadItemDao.Properties.OriginalId.columnName))
                    list.add(originalId)
                }
                cursor.close()
            }
            list
        }
    }

    /**
     * Gives the share of total size held by UPLOADED or FAILED rows as a fraction. Example: 300
     * uploaded, 100 failed and 600 pending give 400 / 1000 = 0.4.
     */
    override fun getUploadProgress(): Single<Double> {
        return Single.fromCallable {
            val uploadCursor = uploadDao.database.rawQuery(
                    "SELECT SUM(${UploadItemDao.Properties.Size.columnName})" +
                            "FROM UPLOAD_ITEM WHERE ${UploadItemDao.Properties.UploadStatus.columnName} " +
                            "== '${UPLOADED.name}' OR  ${UploadItemDao.Properties.UploadStatus.columnName} == '${FAILED.name}' ", null)

            val totalCursor = uploadDao.database.rawQuery(
                    "SELECT SUM(${UploadItemDao.Properties.Size.columnName})" +
                            "FROM UPLOAD_ITEM ", null)

            // The ratio is computed only when both cursors have a row, otherwise it is 0.0;
            // converting the long sums to Double avoids integer division.
            val progress = if (totalCursor.moveToNext() && uploadCursor.moveToNext()) {
                val uploadedSum = uploadCursor.getLong(0).toDouble()
                val totalSum = totalCursor.getLong(0).toDouble()
                uploadedSum / totalSum
            } else 0.0
            uploadCursor.close()
            totalCursor.close()
            progress
        }

    }

    /**
     * Matches a row in any of the seven statuses listed, ORed together; UPLOADED and FAILED are
     * not among them.
     */
    override fun getPendingUploads(): Single<List<UploadItem>> {
        return Single.fromCallable {
            uploadDao.queryBuilder()
                    .whereOr(UploadItemDao.Properties.UploadStatus.eq(READY_TO_CREATE.status),
                            UploadItemDao.Properties.UploadStatus.eq(CREATING.status),
                            UploadItemDao.Properties.UploadStatus.eq(CREATE_PAUSED.status),
                            UploadItemDao.Properties.UploadStatus.eq(CREATED.status),
                            UploadItemDao.Properties.UploadStatus.eq(UPLOADING.status),
                            UploadItemDao.Properties.UploadStatus.eq(UPLOAD_PAUSED.status),
                            UploadItemDao.Properties.UploadStatus.eq(READY_TO_CANCEL.status))
                    .list()
        }
    }

    /**
     * Loads every row and deletes that list in one transaction on the subscribing thread, since no
     * scheduler is set, then signals a change.
     */
    override fun deleteUploads(): Completable {
        return Completable.fromAction {
            val list = uploadDao.queryBuilder().list()
            uploadDao.deleteInTx(list)
        }.doOnComplete { changeSubject.onNext(UploadItemTableChanged) }
    }

}
