/*
 * Exposes the last media scan time as a Long through a Single.
 */
package com.pelbevia.android.data.media

import io.reactivex.Single

interface MediaMetaDataSource {
  fun getLastScanTime(): Single<Long>
}
