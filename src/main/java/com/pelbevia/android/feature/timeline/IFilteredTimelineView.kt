/*
 * Callback that receives a new content size along with the filtered list view.
 */
package com.pelbevia.android.feature.timeline

import android.widget.ListView

interface IFilteredTimelineView {
    fun contentSizeUpdated(size: Int, filteredListView: ListView)
}
