/*
 * Keeps one process-wide StorIOContentResolver in a static field. It is built on the first provide
 * call from that context's application ContentResolver.
 */
package com.pelbevia.android.data

import android.content.Context
import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver
import com.pushtorefresh.storio3.contentresolver.impl.DefaultStorIOContentResolver
import kotlin.jvm.JvmStatic

class MediaContentResolverProvider {

    companion object {
        private var sharedResolver: StorIOContentResolver? = null

        @JvmStatic
        fun provide(context: Context): StorIOContentResolver {
            if (sharedResolver == null) {
                sharedResolver = DefaultStorIOContentResolver.builder()
                        .contentResolver(context.applicationContext.contentResolver)
                        .build()
            }

            return sharedResolver!!
        }
    }
}
