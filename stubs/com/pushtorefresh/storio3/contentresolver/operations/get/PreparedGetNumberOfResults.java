// Stand-in for com.pushtorefresh.storio3.contentresolver.operations.get.PreparedGetNumberOfResults
// (StorIO 3.0, not served by any registry): the row count of the query.
package com.pushtorefresh.storio3.contentresolver.operations.get;

import android.database.Cursor;

import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio3.contentresolver.queries.Query;

public final class PreparedGetNumberOfResults extends PreparedGet<Integer> {
    PreparedGetNumberOfResults(StorIOContentResolver storIOContentResolver, Query query) {
        super(storIOContentResolver, query);
    }

    @Override
    public Integer executeAsBlocking() {
        // Queries the resolver's lowLevel() directly; this builder takes no get resolver, and
        // errors are not wrapped in StorIOException as in the library.
        Cursor cursor = storIOContentResolver.lowLevel().query(query);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public static final class Builder {
        private final StorIOContentResolver storIOContentResolver;
        private Query query;

        Builder(StorIOContentResolver storIOContentResolver) {
            this.storIOContentResolver = storIOContentResolver;
        }

        public Builder withQuery(Query query) {
            this.query = query;
            return this;
        }

        public PreparedGetNumberOfResults prepare() {
            return new PreparedGetNumberOfResults(storIOContentResolver, query);
        }
    }
}
