/*
 * Stores and fetches content hashes through a ContentHashDao query builder and its transactional
 * batch calls. Lookups split the origin ids into chunks, query each chunk in order and join the
 * results. Add and remove skip empty input, run on the io scheduler and log the item count when
 * done.
 */
package com.pelbevia.android.data.hashing.local

import com.pelbevia.android.data.hashing.ContentHashLocalDataSource
import com.pelbevia.android.model.ContentHash
import com.pelbevia.android.model.ContentHashDao
import com.pelbevia.android.util.DevLog

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentHashDBDataSource @Inject constructor(
  private val contentHashDao: ContentHashDao
) : ContentHashLocalDataSource {
  override fun getHashesForOriginIds(originIds: List<String>): Single<List<ContentHash>> {
    // Chunks of 500 keep each IN clause bounded; for example, 1,200 ids make three queries of 500,
    // 500 and 200, run one after another in order by concatMapSingle. An empty list makes no query
    // and yields an empty list. No scheduler is set, so queries run on the subscribing thread.
    return Flowable.fromIterable(originIds)
      .buffer(500)
      .concatMapSingle { origIds ->
        Single.fromCallable {
          contentHashDao.queryBuilder()
            .where(ContentHashDao.Properties.OrigId.`in`(origIds))
            .list()
        }
      }
      .toList()
      .map {
        // Flattens the per-chunk result lists into one read-only list.
        val list = mutableListOf<ContentHash>()
        it.forEach { l -> list.addAll(l) }
        list.toList()
      }
  }


  override fun add(hashes: List<ContentHash>): Completable {
    return when {
      // Empty input completes at once, without touching the DAO or logging.
      hashes.isNullOrEmpty() -> Completable.complete()
      else -> Completable.fromAction {
        // The DAO receives its own ArrayList copy of the input.
        contentHashDao.insertOrReplaceInTx(ArrayList(hashes))
      }
        .subscribeOn(Schedulers.io())
        .doOnComplete {
          DevLog.w("Content Hash saved for ${hashes.size} items " +
            "PROCESSED ON ${Thread.currentThread().name}")
        }
    }
  }

  override fun remove(hashes: List<ContentHash>): Completable {
    return when {
      hashes.isNullOrEmpty() -> Completable.complete()
      else -> Completable.fromAction {
        contentHashDao.deleteInTx(ArrayList(hashes))
      }
        .subscribeOn(Schedulers.io())
        .doOnComplete {
          DevLog.w("Content Hash removed for ${hashes.size} items " +
            "PROCESSED ON ${Thread.currentThread().name}")
        }
    }
  }

  override fun deleteAll(): Completable {
    // Unlike add and remove, this sets no scheduler, so the delete runs on whichever thread
    // subscribes.
    return Completable.fromAction { contentHashDao.deleteAll() }
  }


}
