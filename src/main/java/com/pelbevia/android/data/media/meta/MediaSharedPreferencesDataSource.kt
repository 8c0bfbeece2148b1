/*
 * Supplies the last media scan time as a one-shot value, read from the injected app
 * SharedPreferences through an Rx wrapper that is built once per instance.
 */
package com.pelbevia.android.data.media.meta

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.pelbevia.android.data.media.MediaMetaDataSource
import com.pelbevia.android.dependencies.qualifiers.AppPreferences
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaSharedPreferencesDataSource @Inject constructor(
        @AppPreferences private val preferences: SharedPreferences
) : MediaMetaDataSource {

    private val rxPreferences: RxSharedPreferences = RxSharedPreferences.create(preferences)

    private val lastScanTimePreference: Preference<Long> = rxPreferences.getLong("com.pelbevia.android.PREFS_KEY_LAST_MEDIA_SCAN_TIME", 0L)

    override fun getLastScanTime(): Single<Long> {
        // asObservable emits the current value first, so firstOrError succeeds with it at once, or
        // with 0 when the key was never written.
        return lastScanTimePreference.asObservable().firstOrError()
    }

}
