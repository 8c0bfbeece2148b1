/*
 * Lazily builds one StorIOContentResolver wrapping the application's ContentResolver. It uses
 * double-checked locking on a volatile field, so concurrent first calls still build a single
 * instance.
 */
package com.pelbevia.android.data

import android.content.Context
import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver
import com.pushtorefresh.storio3.contentresolver.impl.DefaultStorIOContentResolver
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentResolverProvider @Inject constructor(private val context: Context) {
    @Volatile private var resolver: StorIOContentResolver? = null

    fun getInstance(): StorIOContentResolver = resolver ?: synchronized(this) {
        // The application context is used so that the cached resolver holds no reference to a
        // shorter-lived context.
        resolver ?: buildResolver(context.applicationContext).apply {
            this@ContentResolverProvider.resolver = this
        }
    }

    private fun buildResolver(context: Context): StorIOContentResolver {
        return DefaultStorIOContentResolver.builder()
                .contentResolver(context.applicationContext.contentResolver)
                .build()
    }

    /**
     * After this, the next getInstance call builds a new resolver.
     */
    fun dispose() {
        resolver = null
    }
}
