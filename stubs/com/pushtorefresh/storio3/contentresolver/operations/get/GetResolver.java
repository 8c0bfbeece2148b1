// Stand-in for com.pushtorefresh.storio3.contentresolver.operations.get.GetResolver (StorIO 3.0,
// not served by any registry): runs a query and maps one cursor row.
package com.pushtorefresh.storio3.contentresolver.operations.get;

import android.database.Cursor;

import com.pushtorefresh.storio3.contentresolver.StorIOContentResolver;
import com.pushtorefresh.storio3.contentresolver.queries.Query;

public interface GetResolver<T> {
    T mapFromCursor(StorIOContentResolver storIOContentResolver, Cursor cursor);

    Cursor performGet(StorIOContentResolver storIOContentResolver, Query query);
}
