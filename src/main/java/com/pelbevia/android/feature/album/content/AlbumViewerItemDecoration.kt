/*
 * Draws a red vertical insertion cursor over the album RecyclerView while an item is dragged, and
 * sets per-item offsets for temporary and edited text cards. onDraw walks the adapter's bound view
 * holders and uses the recycler view's selectedPos, cursorPlaceMode and dragStartPos to pick at
 * most one cursor x position per holder. getItemOffsets reads the adapter's text-card state for
 * each child.
 */
package com.pelbevia.android.feature.album.content

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelbevia.android.R
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.VersionUtils
import com.pelbevia.android.util.notNull

/**
 * Draws elements on canvas: dragLine
 */
class AlbumViewerItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.red)
        style = Paint.Style.FILL
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Smart-casts parent for the rest of the method; any other RecyclerView type throws
        // ClassCastException here.
        parent as AlbumViewerRecyclerView
        val adapter = parent.adapter as AlbumViewerAdapter

        // NONE means no drop target is active, so nothing is drawn.
        if (parent.cursorPlaceMode == AlbumViewerAdapter.CursorPlaceMode.NONE)
            return

        //draw cursor
                        for (holder in adapter.boundViewHolders) {
                            // Cursor x for this holder. It stays null when the holder borders no
                            // insertion point, and then no rectangle is drawn.
                            var left: Float?
                            val top = (holder.root.top + AlbumViewerSettings.dragCursorVerticalPadding).toFloat()
                            val bottom = (holder.root.bottom - AlbumViewerSettings.dragCursorVerticalPadding).toFloat()

                            left = null

                            val holderPosition = holder.adapterPosition
                            val selectedPos = parent?.selectedPos

                            // BEFORE puts the cursor half the element gap inside the selected
                            // item's left edge, e.g. left 100 and gap 20 give x 110; MIDDLE uses
                            // the edge itself.
                            if (selectedPos != null && holderPosition == selectedPos) { //cursor before stable position
                                when (parent.cursorPlaceMode) {
                                    AlbumViewerAdapter.CursorPlaceMode.BEFORE ->
                                        left = (holder.root.left + AlbumViewerSettings.dragElementSpace / 2).toFloat()
                                    AlbumViewerAdapter.CursorPlaceMode.MIDDLE -> left = holder.root.left.toFloat()
                                    else -> {}
                                }
                            }


                            // The holder just before selectedPos hosts the AFTER cursor, placed
                            // half the gap inside its right edge.
                            if (holderPosition + 1 == parent?.selectedPos) { //cursor after stable position
                                when (parent.cursorPlaceMode) {
                                    AlbumViewerAdapter.CursorPlaceMode.AFTER ->
                                        left = (holder.root.right - AlbumViewerSettings.dragElementSpace / 2).toFloat()
                                    else -> {}
                                }
                            }

                            // No cursor is drawn while the drop target is still the dragged item's
                            // own start position.
                            if (parent?.dragStartPos != selectedPos) {
                                // The rectangle is centred on cursorLeft, e.g. x 110 and width 4
                                // span 108 to 112. It covers the holder's height minus the
                                // vertical padding at both ends.
                                left.notNull { cursorLeft ->
                                    c.drawRect(
                                            cursorLeft - AlbumViewerSettings.dragCursorWidth / 2,
                                            top,
                                            cursorLeft + AlbumViewerSettings.dragCursorWidth / 2,
                                            bottom,
                                            paint)
                                }
                            }

        }
    }

    /**
     * The last item gets a bottom gap of one screen height while a temporary text card is in
     * progress. A text card being edited on Lollipop or later gets a negative bottom offset, which
     * pulls the next item up by editAcceptOverlap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as AlbumViewerAdapter
        if (adapter.tempTextCardInProgress && itemPosition == adapter.itemCount - 1) {
            outRect.set(0,0,0, Util.getScreenHeight(context))
        } else if (adapter.isEditingTextAtPosition(itemPosition) && VersionUtils.hasLollipop()) {
            outRect.set(0, 0, 0, -AlbumViewerSettings.editAcceptOverlap)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

}
