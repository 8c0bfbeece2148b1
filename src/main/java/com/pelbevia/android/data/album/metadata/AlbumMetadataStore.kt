/*
 * Keeps the last album metadata fetch time as a string in the injected app SharedPreferences;
 * reads return null until a value has been stored.
 */
package com.pelbevia.android.data.album.metadata

import android.content.SharedPreferences
import com.pelbevia.android.dependencies.qualifiers.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlbumMetadataStore @Inject constructor(
        @AppPreferences private val preferences: SharedPreferences
) {

    var lastFetchTime: String?
        get() = this.preferences.getString(KEY_LAST_ALBUM_METADATA_FETCH, null)
        set(value) {
            // commit() writes synchronously, and storing null removes the key, so later reads
            // return null again.
            this.preferences.edit().putString(KEY_LAST_ALBUM_METADATA_FETCH, value).commit()
        }

    private companion object {
        const val KEY_LAST_ALBUM_METADATA_FETCH = "com.pelbevia.android.ALBUM_MTIME"
    }

}
