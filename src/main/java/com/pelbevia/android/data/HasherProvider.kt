/*
 * Lazily creates and caches one Hasher from the application context, using double-checked locking
 * on a volatile field. dispose clears it so the next access builds a new one.
 */
package com.pelbevia.android.data

import android.content.Context
import com.pelbevia.android.util.Hasher
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HasherProvider @Inject constructor(private val context: Context) {
    @Volatile
    private var hasher: Hasher? = null

    val instance: Hasher get() = hasher ?: synchronized(this) {
        hasher ?: buildHasher(context.applicationContext).apply {
            this@HasherProvider.hasher = this
        }
    }

    private fun buildHasher(context: Context): Hasher = Hasher(context)

    fun dispose() {
        hasher = null
    }

}
