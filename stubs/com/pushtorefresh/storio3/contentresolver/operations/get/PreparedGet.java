// Stand-in for com.pushtorefresh.storio3.contentresolver.operations.get.PreparedGet (StorIO 3.0,
// not served by any registry): the builder that get() returns.
package com.pushtorefresh.storio3.contentresolver.operations.get;

import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio3.contentresolver.queries.Query;

public abstract class PreparedGet<Result> {
    final StorIOContentResolver storIOContentResolver;
    final Query query;

    PreparedGet(StorIOContentResolver storIOContentResolver, Query query) {
        this.storIOContentResolver = storIOContentResolver;
        this.query = query;
    }

    public abstract Result executeAsBlocking();

    public static final class Builder {
        private final StorIOContentResolver storIOContentResolver;

        public Builder(StorIOContentResolver storIOContentResolver) {
            this.storIOContentResolver = storIOContentResolver;
        }

        /**
         * The class is ignored, so no type mapping is looked up, unlike the library; the get
         * resolver must be set on the builder.
         */
        public <T> PreparedGetListOfObjects.Builder<T> listOfObjects(Class<T> type) {
            return new PreparedGetListOfObjects.Builder<>(storIOContentResolver);
        }

        public <T> PreparedGetObject.Builder<T> object(Class<T> type) {
            return new PreparedGetObject.Builder<>(storIOContentResolver);
        }

        public PreparedGetNumberOfResults.Builder numberOfResults() {
            return new PreparedGetNumberOfResults.Builder(storIOContentResolver);
        }
    }
}
