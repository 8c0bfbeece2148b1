// Stand-in for com.pushtorefresh.storio3.contentresolver.queries.Query (StorIO 3.0, not served by
// any registry): uri, projection, selection with its arguments, sort order.
package com.pushtorefresh.storio3.contentresolver.queries;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Query {
    private final Uri uri;
    private final List<String> columns;
    private final String where;
    private final List<String> whereArgs;
    private final String sortOrder;

    private Query(Builder builder) {
        uri = builder.uri;
        columns = builder.columns;
        where = builder.where;
        whereArgs = builder.whereArgs;
        sortOrder = builder.sortOrder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Uri uri() {
        return uri;
    }

    public List<String> columns() {
        return columns;
    }

    public String where() {
        return where;
    }

    public List<String> whereArgs() {
        return whereArgs;
    }

    public String sortOrder() {
        return sortOrder;
    }

    public static final class Builder {
        private Uri uri;
        private List<String> columns = Collections.emptyList();
        private String where;
        private List<String> whereArgs = Collections.emptyList();
        private String sortOrder;

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder columns(String... columns) {
            this.columns = Arrays.asList(columns);
            return this;
        }

        public Builder where(String where) {
            this.where = where;
            return this;
        }

        public Builder whereArgs(Object... whereArgs) {
            List<String> args = new ArrayList<>();
            for (Object arg : whereArgs) {
                args.add(String.valueOf(arg));
            }
            this.whereArgs = args;
            return this;
        }

        public Builder sortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        /**
         * Builds with no checks, whereas StorIO's builder rejects a null uri and throws
         * IllegalStateException when whereArgs are set without a where clause.
         */
        public Query build() {
            return new Query(this);
        }
    }
}
