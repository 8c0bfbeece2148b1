/*
 * Spaces the items of a grid of spanCount columns. spacingV is split between each item's left and
 * right sides so every column ends up the same width. spacingH is applied above and below rows.
 * With includeEdge, the outer edges are spaced as well.
 */
package com.pelbevia.android.feature.album

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class AlbumGridDecoration(
        private val spanCount:Int,
        private val spacingV: Int,
        private val spacingH: Int,
        private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spanCount 3 and spacingV 30, columns get left/right 30/10, 20/20 and 10/30, so
            // every gap between items is 30.
            outRect.left = spacingV - column * spacingV / spanCount
            outRect.right = (column + 1) * spacingV / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacingH
            }
            outRect.bottom = spacingH // item bottom
        } else {
            // With spanCount 3 and spacingV 30, columns get 0/20, 10/10 and 20/0, so the outer
            // edges stay flush.
            outRect.left = column * spacingV / spanCount
            outRect.right = spacingV - (column + 1) * spacingV / spanCount

            if (position >= spanCount) {
                outRect.top = spacingH // item top
            }
        }
    }
}
