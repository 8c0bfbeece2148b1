/*
 * At startup, compares the SQLite database's schema version with the version last recorded in
 * SharedPreferences. When they differ, it clears the album and content repositories' preferences
 * and records the new version. Every dependency is Lazy, so the repositories are only created when
 * a version change actually requires clearing.
 */
package com.pelbevia.android.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.util.DevLog
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DBManager @Inject constructor(private val context: Lazy<Context>,
                                    private val database: Lazy<SQLiteDatabase>,
                                    private val albumRepository: Lazy<AlbumRepository>,
                                    private val contentRepository: Lazy<ContentRepository>) {
    fun initialize() {
        checkVersion()
    }

    private fun checkVersion() {
        val version = database.get().version
        // On a fresh install the stored value defaults to 0, so database version 3 counts as
        // changed. Clearing runs and then 3 is stored.
        if (getStoredVersion() != version) {
            DevLog.d("greenDAO db version changed")
            contentRepository.get().clearPreferences()
            albumRepository.get().clearPreferences()
            // The version is stored only after both clears, so if a clear throws, the mismatch
            // remains and the clearing is retried on the next initialize.
            storeVersion(version)
        } else {
            DevLog.d("greenDAO db version not changed")
        }
    }

    private fun getStoredVersion(): Int {
        return context.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_DB_VERSION, 0)
    }

    private fun storeVersion(version: Int) {
        context.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_DB_VERSION, version)
                .commit()
    }

    companion object {
        private const val PREFS_NAME = "com.pelbevia.android.PREFS"
        private const val KEY_DB_VERSION = "com.pelbevia.android.DB_VERSION"
    }
}
