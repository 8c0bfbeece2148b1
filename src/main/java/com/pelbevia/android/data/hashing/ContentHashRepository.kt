/*
 * Wraps one injected ContentHashLocalDataSource and forwards every call to it unchanged, so
 * callers depend on this singleton rather than on a storage implementation.
 */
package com.pelbevia.android.data.hashing

import com.pelbevia.android.model.ContentHash

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentHashRepository @Inject constructor(
  private val localDataSource: ContentHashLocalDataSource
) {

  /**
   * Returns the source's Single as is; no scheduler is applied here, so threading is whatever the
   * source sets.
   */
  fun getHashesForOriginIds(originIds: List<String>): Single<List<ContentHash>> {
    return localDataSource.getHashesForOriginIds(originIds)
  }

  fun add(hashes: List<ContentHash>): Completable {
    return localDataSource.add(hashes)
  }

  fun remove(hashes: List<ContentHash>): Completable {
    return localDataSource.remove(hashes)
  }

  fun deleteAll(): Completable {
    return localDataSource.deleteAll()
  }

}
