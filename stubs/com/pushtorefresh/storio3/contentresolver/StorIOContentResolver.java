// Stand-in for com.pushtorefresh.storio3.contentresolver.StorIOContentResolver (StorIO 3.0, not
// served by any registry): get() starts a read; lowLevel() runs the query.
package com.pushtorefresh.storio3.contentresolver;

import android.database.Cursor;

import com.pushtorefresh.storio3.contentresolver.operations.get.PreparedGet;
import com.pushtorefresh.storio3.contentresolver.queries.Query;

public abstract class StorIOContentResolver {
    public PreparedGet.Builder get() {
        return new PreparedGet.Builder(this);
    }

    public abstract LowLevel lowLevel();

    public abstract static class LowLevel {
        public abstract Cursor query(Query query);
    }
}
