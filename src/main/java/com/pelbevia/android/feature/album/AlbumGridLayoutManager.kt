/*
 * A grid layout manager whose vertical scrolling can be turned off through scrollEnabled.
 */
package com.pelbevia.android.feature.album

import android.content.Context
import android.support.v7.widget.GridLayoutManager

class AlbumGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    var scrollEnabled = true

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
