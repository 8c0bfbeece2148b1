// Stand-in for com.pushtorefresh.storio3.contentresolver.operations.get.PreparedGetListOfObjects
// (StorIO 3.0, not served by any registry): maps every row; asRxSingle() runs on Schedulers.io().
package com.pushtorefresh.storio3.contentresolver.operations.get;

import android.database.Cursor;

import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio3.contentresolver.queries.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class PreparedGetListOfObjects<T> extends PreparedGet<List<T>> {
    private final GetResolver<T> getResolver;

    PreparedGetListOfObjects(StorIOContentResolver storIOContentResolver, Query query, GetResolver<T> getResolver) {
        super(storIOContentResolver, query);
        this.getResolver = getResolver;
    }

    @Override
    public List<T> executeAsBlocking() {
        // Failures pass through unwrapped, including a missing get resolver; the library wraps
        // them in StorIOException.
        Cursor cursor = getResolver.performGet(storIOContentResolver, query);
        try {
            List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(getResolver.mapFromCursor(storIOContentResolver, cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Always subscribes on Schedulers.io(), where the library uses the resolver's default Rx
     * scheduler, which may be changed or null.
     */
    public Single<List<T>> asRxSingle() {
        return Single.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return executeAsBlocking();
            }
        }).subscribeOn(Schedulers.io());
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

        public PreparedGetListOfObjects<T> prepare() {
            return new PreparedGetListOfObjects<>(storIOContentResolver, query, getResolver);
        }
    }
}
