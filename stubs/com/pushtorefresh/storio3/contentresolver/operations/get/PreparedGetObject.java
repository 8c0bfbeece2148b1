// Stand-in for com.pushtorefresh.storio3.contentresolver.operations.get.PreparedGetObject (StorIO
// 3.0, not served by any registry): maps the first row, or gives null when there is none.
package com.pushtorefresh.storio3.contentresolver.operations.get;

import android.database.Cursor;

import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio3.contentresolver.queries.Query;

public final class PreparedGetObject<T> extends PreparedGet<T> {
    private final GetResolver<T> getResolver;

    PreparedGetObject(StorIOContentResolver storIOContentResolver, Query query, GetResolver<T> getResolver) {
        super(storIOContentResolver, query);
        this.getResolver = getResolver;
    }

    @Override
    public T executeAsBlocking() {
        // Exceptions from the query or the mapping escape unwrapped here, whereas StorIO wraps
        // them in a StorIOException.
        Cursor cursor = getResolver.performGet(storIOContentResolver, query);
        try {
            return cursor.moveToFirst() ? getResolver.mapFromCursor(storIOContentResolver, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static final class Builder<T> {
        private final StorIOContentResolver storIOContentResolver;
        private Query query;
        private GetResolver<T> getResolver;

        Builder(StorIOContentResolver storIOContentResolver) {
            this.storIOContentResolver = storIOContentResolver;
        }

        public Builder<T> withQuery(Query query) {
            this.query = query;
            return this;
        }

        public Builder<T> withGetResolver(GetResolver<T> getResolver) {
            this.getResolver = getResolver;
            return this;
        }

        public PreparedGetObject<T> prepare() {
            return new PreparedGetObject<>(storIOContentResolver, query, getResolver);
        }
    }
}
