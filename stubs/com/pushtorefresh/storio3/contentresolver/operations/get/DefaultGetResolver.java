// Stand-in for com.pushtorefresh.storio3.contentresolver.operations.get.DefaultGetResolver (StorIO
// 3.0, not served by any registry): queries through the resolver's lowLevel(); subclasses map the
// rows.
package com.pushtorefresh.storio3.contentresolver.operations.get;

import android.database.Cursor;

import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio3.contentresolver.queries.Query;

public abstract class DefaultGetResolver<T> implements GetResolver<T> {
    @Override
    public Cursor performGet(StorIOContentResolver storIOContentResolver, Query query) {
        return storIOContentResolver.lowLevel().query(query);
    }
}
