// Stand-in for com.pushtorefresh.storio3.contentresolver.impl.DefaultStorIOContentResolver (StorIO
// 3.0, not served by any registry): queries through Android's ContentResolver; Rx reads run on
// Schedulers.io().
package com.pushtorefresh.storio3.contentresolver.impl;

import android.content.ContentResolver;
import android.database.Cursor;

import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio3.contentresolver.queries.Query;

public class DefaultStorIOContentResolver extends StorIOContentResolver {
    private final LowLevel lowLevel;

    private DefaultStorIOContentResolver(final ContentResolver contentResolver) {
        // Only query is provided; the library's low-level API also inserts, updates and deletes.
        lowLevel = new LowLevel() {
            @Override
            public Cursor query(Query query) {
                String[] whereArgs = query.whereArgs().toArray(new String[0]);
                Cursor cursor = contentResolver.query(query.uri(),
                        query.columns().isEmpty() ? null : query.columns().toArray(new String[0]),
                        query.where(), whereArgs.length == 0 ? null : whereArgs, query.sortOrder());
                if (cursor == null) {
                    throw new IllegalStateException("Cursor returned by content provider is null");
                }
                return cursor;
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public LowLevel lowLevel() {
        return lowLevel;
    }

    public static final class Builder {
        private ContentResolver contentResolver;

        public Builder contentResolver(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
            return this;
        }

        public DefaultStorIOContentResolver build() {
            return new DefaultStorIOContentResolver(contentResolver);
        }
    }
}
