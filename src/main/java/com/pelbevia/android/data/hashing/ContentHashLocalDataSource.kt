/*
 * Declares the local storage contract for content hashes: lookup by origin ids, batch add and
 * remove, and clearing everything, each returned as a deferred Rx result.
 */
package com.pelbevia.android.data.hashing

import com.pelbevia.android.model.ContentHash

import io.reactivex.Completable
import io.reactivex.Single

interface ContentHashLocalDataSource {
  fun getHashesForOriginIds(originIds: List<String>): Single<List<ContentHash>>
  fun add(hashes: List<ContentHash>): Completable
  fun remove(hashes: List<ContentHash>): Completable
  fun deleteAll(): Completable
}
