/*
 * Drives drag-and-drop reordering in the album grid through ItemTouchHelper extension functions on
 * AlbumViewerAdapter. onDrag pins, tilts and scales the picked holder. chooseDropTarget finds the
 * nearest holder by the window distance of centerHelperPoint views, and animateCursorIfNeeded
 * turns that holder into an insertion index (selectionPos) while neighbouring holders from the
 * same size group slide apart to open a gap. onDrop then either shrinks the holder and calls
 * moveItem to reorder albumItems, rebind the affected groups and persist the new neighbours, or
 * springs the holder back. Shared adapter state ties these steps together: dragStartPosition,
 * selectionPos, previousHoveredViewHolder, capturedViewHolder and boundViewHolders, which the
 * thumb cover helpers also read to repaint bound holders.
 */
package com.pelbevia.android.feature.album.content

import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import com.pelbevia.android.R
import com.pelbevia.android.data.album.remote.response.MoveContentResponse
import com.pelbevia.android.domain.interactor.BaseSingleSubscriber
import com.pelbevia.android.domain.interactor.album.ChangeContentPositionInteractor
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor
import com.pelbevia.android.feature.album.content.AlbumViewerAdapter.ViewHolder
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.Util
import java.util.Collections
import kotlin.math.abs
import kotlin.math.max

// MARK: - ItemTouchHelper - Drag and drop
fun AlbumViewerAdapter.chooseDropTarget(selected: RecyclerView.ViewHolder?, dropTargets: MutableList<RecyclerView.ViewHolder>?,
                                                curX: Int, curY: Int): RecyclerView.ViewHolder? {
    // dragDx/dragDy hold the offset of curX/curY from the holder's laid-out left/top, taken at the
    // last full search. The cached target is reused while the current offset stays near that
    // reference.
    if (selected != null && dragDx != null && dragDy != null) {
        val xDiff = abs(dragDx!! - (curX - selected.itemView.left))
        val yDiff = abs(dragDy!! - (curY - selected.itemView.top))
        // The squared length of the offset is compared with 30 * 30, so a move of up to 30 px in any
        // direction keeps the cached target.
        val movementSquared: Int = xDiff * xDiff + yDiff * yDiff
        // Example: a stored dragDx of 120 with a current offset of 140 gives xDiff 20. With yDiff
        // 10 the squared movement is 500, which is under 900, so the cached target is returned.
        if (movementSquared < 30 * 30 && cachedDropTarget != null) {
            return cachedDropTarget
        }
    }
    // Reached on the first call or after a larger movement. The current offset becomes the
    // reference for later calls.
    if (selected != null) {
        dragDx = curX - selected.itemView.left
        dragDy = curY - selected.itemView.top
    }

    // Null when there is no selection or no candidate. The null is still cached, and
    // animateCursorIfNeeded does nothing with it.
    var bestTarget =  calculateDropTargets(selected, dropTargets)
    // Each bound holder is asked to lay out again after every full search. The dragged holder is
    // not included because onDrag removed it from boundViewHolders.
    boundViewHolders.forEach {
        it.root.requestLayout()
    }
    cachedDropTarget = bestTarget
    // animateCursorIfNeeded returns early when the target resolves to the current insertion index,
    // so repeated searches that land on the same slot do not restart the shift animations.
    animateCursorIfNeeded(bestTarget, true)
    return bestTarget
}

fun AlbumViewerAdapter.drawingChild(viewHolder: RecyclerView.ViewHolder?, isCurrentlyActive: Boolean, dX: Float, dY: Float) {
    val view = viewHolder as ViewHolder
    val rootWidth = view.root.measuredWidth
    val rootHeight = view.root.measuredHeight

    // dX and dY are the dragged view's translation. When both fall under 30% of the measured size
    // while the drag is active, any shown gap closes and the selection is dropped, so dragging
    // back onto the origin cancels the move. Example: a holder 300 px wide cancels below 90 px of
    // horizontal offset.
    if (Math.abs(dX) < rootWidth * 0.30f && Math.abs(dY) < rootHeight * 0.30f && isCurrentlyActive) {
        if (previousHoveredViewHolder != null) {
            // The retraction call itself reassigns selectionPos and previousHoveredViewHolder, so
            // both are cleared only after it returns.
            animateCursorIfNeeded(previousHoveredViewHolder, false)
            previousHoveredViewHolder = null
            selectionPos = null
            checkThumbCovers()
        }
    }
}

/**
 * Must run before onDrag, which reaches startDrag through itemTouchHelper!!.
 */
fun AlbumViewerAdapter.initItemTouchHelper() {
    itemTouchHelper = ItemTouchHelper(callback)
    itemTouchHelper!!.attachToRecyclerView(albumViewerRecyclerView)
}

fun calculateDropTargets(selected: RecyclerView.ViewHolder?, dropTargets: MutableList<RecyclerView.ViewHolder>?): AlbumViewerAdapter.ViewHolder? {
    // A null selection, or null or empty candidates, gives null instead of throwing.
    if (selected == null || dropTargets == null || dropTargets.isEmpty()) return null
    val thisHolder = selected as ViewHolder
    // Every holder involved must have centerHelperPoint bound, or the !! throws.
    val thisHelper = thisHolder.centerHelperPoint!!

    val thisLocation = IntArray(2)
    thisHelper.getLocationInWindow(thisLocation)

    val thisX = thisLocation[0]
    val thisY = thisLocation[1]

    var bestTarget: ViewHolder? = null
    var bestDist = Integer.MAX_VALUE

    val iterator = dropTargets.iterator()
    while (iterator.hasNext()) {
        val currentViewHolder = iterator.next() as ViewHolder
        val currentHelper = currentViewHolder.centerHelperPoint!!

        val currentLocation = IntArray(2)
        currentHelper.getLocationInWindow(currentLocation)

        val currentX = currentLocation[0]
        val currentY = currentLocation[1]

        val xDiffSquared = abs(thisX - currentX) * abs(thisX - currentX)
        val yDiffSquared = abs(thisY - currentY) * abs(thisY - currentY)
        // Squared distances are compared, so no square root is needed. Example: selected at (100,
        // 200) and candidate at (130, 240) give 900 + 1600 = 2500.
        val dist = xDiffSquared + yDiffSquared
        // The comparison is strict, so on a tie the earlier candidate wins.
        if (dist < bestDist) {
            bestDist = dist
            bestTarget = currentViewHolder
        }
    }
    return bestTarget
}

fun AlbumViewerAdapter.onDrag(viewHolder: ViewHolder, position: Int) {
    DevLog.i(logTag + " dragState: onDrag $viewHolder")
    viewHolder.thumbRemove!!.visibility = View.INVISIBLE
    // Set first because the cover, cursor and drop logic all read dragStartPosition.
    // cachedTimelineItem keeps the dragged item.
    dragStartPosition = position
    cachedTimelineItem = albumItems!![dragStartPosition!!]
    draggingTimelineItemChanged(true)

    capturedViewHolder = viewHolder
    // The holder is kept from recycling and ignored by the layout manager, so the floating view
    // survives scrolling and relayouts until viewHolderReleased reverses both.
    keepViewHolderOnScreen(viewHolder, true)

    // Removing the holder means row shifts, thumb cover updates and relayout passes over
    // boundViewHolders skip it. onDrop adds it back.
    boundViewHolders.remove(viewHolder)

    itemTouchHelper!!.startDrag(viewHolder)

    boundViewHolders.forEach {
        it.root.requestLayout()
    }
    val minVisibleItemIndex = layoutManager?.findFirstVisibleItemPosition()
    val maxVisibleItemIndex = layoutManager?.findLastVisibleItemPosition()

    // Equal first and last visible positions trigger a full rebind. This covers a single visible
    // item, and also both being null when there is no layout manager.
    if (minVisibleItemIndex == maxVisibleItemIndex) {
        notifyDataSetChanged()
    }

    ViewCompat.setElevation(viewHolder.root, 2f)

    // The scale is applied together with a -15 degree tilt. onDrop animates the rotation back to
    // 0.
    val optimalScale = optimalScaleForDrag(viewHolder).toDouble()
    viewHolder.root.animate()
            .rotation(-15f)
            .scaleX(optimalScale.toFloat())
            .scaleY(optimalScale.toFloat())
            .withEndAction({ -> DevLog.i(logTag + " Holder will rotate")}).start()


    // Text cards: show the card and make the surrounding backgrounds transparent while dragging
    if (isTextAtPosition(position)) {
        viewHolder.noteTextCard!!.alpha = 0f
        viewHolder.noteTextCard!!.visibility = View.VISIBLE
        viewHolder.noteTextCard!!.animate().alpha(1.0f)
        // The radius is divided by the scale so it still looks like 4 dp after shrinking. At scale
        // 0.5 the radius is set to 8 dp in pixels.
        viewHolder.noteTextCard!!.radius = (Util.convertDpToPixels(4).toDouble() * (1/ optimalScale)).toFloat()
        viewHolder.root.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.transparent))
        viewHolder.subContainer!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.transparent))
        viewHolder.noteTextView!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.transparent))
    }

    dragAndDropListener?.onDrag(viewHolder)
}

fun AlbumViewerAdapter.onDrop(viewHolder: ViewHolder, position: Int) {

    // Undoes the scale-compensated radius set in onDrag.
    viewHolder.noteTextCard!!.radius = Util.convertDpToPixels(4).toFloat()

    // Re-added before checkThumbCovers and removeThumbCoverFromBoundedViews run, so the dropped
    // holder is repainted with the others.
    boundViewHolders.add(viewHolder)

    draggingTimelineItemChanged(false)

    // Reads dragStartPosition before either branch clears it. The !! throws if no drag was
    // started.
    viewHolder.thumbRemove!!.visibility = if(isTimelineItemDeletable(albumItems!![dragStartPosition!!])) View.VISIBLE else View.INVISIBLE

    // A drop commits only when a cursor was shown, meaning both a hovered holder and an insertion
    // index exist.
    if (previousHoveredViewHolder != null && selectionPos != null) {
        // Copied because selectionPos is cleared below, before the end action that needs it runs.
        val selectionPosCache = selectionPos!!
        animateCursorIfNeeded(previousHoveredViewHolder, false)
        previousHoveredViewHolder = null
        dragStartPosition = null
        selectionPos = null
        checkThumbCovers()
        ViewCompat.setElevation(viewHolder.root, 2f)
        // Shrinks the holder to nothing. The reorder happens only when this animation ends.
        viewHolder.root.animate()
                .rotation(0f)
                .scaleX(0f)
                .scaleY(0f)
                .withEndAction {
                    removeThumbCoverFromBoundedViews()
                    // -1 is treated as having no usable target, so the list is rebound instead of
                    // reordered.
                    if (selectionPosCache != -1) {
                        // position is the source index given to onDrop. The cached value is an
                        // insertion point, which moveItem adjusts.
                        moveItem(position, selectionPosCache)
                        viewHolderReleased(viewHolder)
                    } else {
                        notifyDataSetChanged()
                        viewHolderReleased(viewHolder)
                    }
                }.start()
    } else {
        // With no target, the holder grows back to full size and the whole list is rebound when
        // the animation ends.
        dragStartPosition = null
        checkThumbCovers()
        ViewCompat.setElevation(viewHolder.root, 2f)
        viewHolder.root.animate()
                .rotation(0f)
                .scaleX(1f)
                .scaleY(1f)
                .withEndAction {
                    removeThumbCoverFromBoundedViews()
                    notifyDataSetChanged()
                    viewHolderReleased(viewHolder)
                }
    }
}

/**
 * viewHolderReleased calls this with false, which reverses both steps together.
 */
fun AlbumViewerAdapter.keepViewHolderOnScreen(viewHolder: AlbumViewerAdapter.ViewHolder, keep: Boolean) {
    viewHolder.setIsRecyclable(!keep)
    if (keep) {
        albumViewerRecyclerView.layoutManager?.ignoreView(viewHolder.root)
    } else {
        albumViewerRecyclerView.layoutManager?.stopIgnoringView(viewHolder.root)
    }
}

fun AlbumViewerAdapter.viewHolderReleased(viewHolder: AlbumViewerAdapter.ViewHolder) {
    // Elevation drops back from the 2 used while dragging.
    ViewCompat.setElevation(viewHolder.root, 1f)
    capturedViewHolder = null
    keepViewHolderOnScreen(viewHolder, false)
    // The touch callback's clearView is invoked directly with this RecyclerView and holder once
    // the drop animation has finished.
    callback.clearView(albumViewerRecyclerView, viewHolder)
    dragAndDropListener?.onDrop(viewHolder)
}

fun AlbumViewerAdapter.optimalScaleForDrag(viewHolder: AlbumViewerAdapter.ViewHolder): Float {
    val maxDimension = max(viewHolder.root.height, viewHolder.root.width).toFloat()
    val scaleFactor = 0.4f
    // Example: contentViewWidth 1000 and a 500x400 holder give 1000 / 500 * 0.4 = 0.8.
    return contentViewWidth.toFloat() / maxDimension * scaleFactor
}

//region Thumb Cover
fun AlbumViewerAdapter.checkThumbCovers() {
    // For each bound holder, the rules are as follows. At the start position with no selection, or
    // with the selection on itself, the light cover is shown at 0.5. At the start position with
    // the selection elsewhere, the dark cover is shown fully. At any other position, both covers
    // are hidden.
    boundViewHolders.forEach {
        // A null dragStartPosition never equals an adapter position, so with no drag every holder
        // takes the hidden branch.
        if (it.adapterPosition == dragStartPosition && it.adapterPosition == selectionPos ||
                dragStartPosition != null && it.adapterPosition == dragStartPosition && selectionPos == null) {
            toggleThumbCover(it, on = true, alpha = true, animated = true)
        } else if (it.adapterPosition != dragStartPosition) {
            toggleThumbCover(it, on = false, alpha = false, animated = true)
        } else if (it.adapterPosition == dragStartPosition) {
            toggleThumbCover(it, on = true, alpha = false, animated = true)
        }
    }
}

/**
 * Applies the same rules as checkThumbCovers without animation when a holder is bound at position.
 */
fun AlbumViewerAdapter.setupThumbCoverVisiblity(holder: AlbumViewerAdapter.ViewHolder, position: Int, timelineItem: TimelineItem) {
    if (dragStartPosition == position) {
        if (selectionPos == null || selectionPos == position) {
            toggleThumbCover(holder, on = true, alpha = true, animated = false)
        } else {
            toggleThumbCover(holder, on = true, alpha = false, animated = false)
        }
    } else {
        toggleThumbCover(holder, on = false, alpha = false, animated = false)
    }
}

fun AlbumViewerAdapter.removeThumbCoverFromBoundedViews() {
    // zde updatujeme i thumby
    // prochazi cache viewholderu a updatuje jejich thumby na grid
    boundViewHolders.forEach {
        // Holders without an adapter position are skipped.
        if (it.adapterPosition != RecyclerView.NO_POSITION) {
            val cover = it.thumbCover
            // Only covers at full opacity fade out. When the fade ends, alpha is set back to 1 on
            // the same view.
            if (cover != null && cover.alpha == 1f) {
                it.thumbCover?.animate()?.alpha(0f)?.withEndAction {
                    it.thumbCover?.alpha = 1f
                }
            }

            val coverLight = it.thumbCoverLight
            if (coverLight != null && coverLight.alpha == 1f) {
                it.thumbCoverLight?.animate()?.alpha(0f)?.withEndAction {
                    it.thumbCoverLight?.alpha = 1f
                }
            }
        }
    }
}


fun toggleThumbCover(holder: AlbumViewerAdapter.ViewHolder, on: Boolean, alpha: Boolean, animated: Boolean) {
    // The alpha flag chooses between the light cover at half opacity and the dark cover at full
    // opacity. When off is requested, both covers are hidden.
    if (on) {
        if (alpha == true) {
            setViewAlpha(holder.thumbCover, animated, 0.0f)
            setViewAlpha(holder.thumbCoverLight, animated, 0.5f)
        } else {
            setViewAlpha(holder.thumbCover, animated, 1.0f)
            setViewAlpha(holder.thumbCoverLight, animated, 0.0f)
        }
    } else {
        setViewAlpha(holder.thumbCover, animated, 0.0f)
        setViewAlpha(holder.thumbCoverLight, animated, 0.0f)
    }
}

private fun setViewAlpha(view: View?, animated: Boolean, alpha: Float) {
    // A null view is ignored. When animated, the end action also writes the target alpha directly.
    if (animated) {
        view?.animate()?.alpha(alpha)?.withEndAction {
            view.alpha = alpha
        }
    } else {
        view?.alpha = alpha
    }
}

fun AlbumViewerAdapter.moveItem(from: Int, to: Int){
    val itemToMove = albumItems!![from]
    // to is an insertion index into the list as it was before removal.
    var toPosition = to
    // remove, necessary manipulation with items, when move.
    if (from < to) {
        // Removing the item first shifts later indices down by one. Example: from 2 and to 5
        // removes index 2, so the slot before the old item 5 is now 4, and the item is inserted at
        // 4.
        toPosition--
        albumItems!!.remove(itemToMove)
        albumItems!!.add(toPosition, itemToMove)
        notifyItemMoved(from, toPosition)
    } else {
        // When moving toward the front, indices below from are unaffected, so to is used directly.
        // If from equals to, the item is removed and reinserted at the same index.
        albumItems!!.remove(itemToMove)
        albumItems!!.add(to, itemToMove)
        notifyItemMoved(from, to)
    }

    // The rebind range starts as the span between source and destination. It is widened to the
    // outermost positions that elementsWithSameRelativeSize reports for each end. Example: a span
    // of 4..7 with groups {3,4,5} and {6,7,8} widens to 3..8.
    var topElement = Math.min(from, toPosition)
    var bottomElement = Math.max(from, toPosition)
    layoutManager?.let {
        val top = it.elementsWithSameRelativeSize(topElement, it.isTablet)
        val bottom = it.elementsWithSameRelativeSize(bottomElement, it.isTablet)

        for(i in top.keys) {
            if (i < topElement) {
                topElement = i
            }
        }

        for(i in bottom.keys) {
            if (i > bottomElement) {
                bottomElement = i
            }
        }
    }

    for(i in topElement..bottomElement) {
        notifyItemChanged(i)
    }

    // Neighbours are looked up after the reorder. At either end of the list, the missing neighbour
    // is null.
    val itemToMoveBeforeIndex = albumItems!!.indexOf(itemToMove) - 1
    val itemToMoveBefore = if (itemToMoveBeforeIndex >= 0) albumItems!![itemToMoveBeforeIndex] else null
    val itemToMoveAfterIndex = albumItems!!.indexOf(itemToMove) + 1
    val itemToMoveAfter = if (itemToMoveAfterIndex < albumItems!!.size) albumItems!![itemToMoveAfterIndex] else null
    // Persistence runs after the local list and the adapter have already been updated.
    persistItemMove(itemToMove, itemToMoveBefore, itemToMoveAfter)
}

private fun AlbumViewerAdapter.persistItemMove(sourceItem: TimelineItem, itemBefore: TimelineItem?, itemAfter: TimelineItem?) {
    // Nothing is sent when albumId is null.
    albumId?.let { albumId ->
        getAlbumInteractor.execute(object : BaseSingleSubscriber<AlbumItem>() {
            override fun onSuccess(album: AlbumItem) {
                val contentIds = Collections.singletonList(sourceItem.id)
                val afterContentId = itemAfter?.id
                val beforeContentId = itemBefore?.id

                // The item after is sent as bottomContentId and the item before as topContentId.
                val param = ChangeContentPositionInteractor.Parameters(album!!, contentIds, bottomContentId = afterContentId, topContentId = beforeContentId)
                changeContentPositionInteractor.execute(object : BaseSingleSubscriber<MoveContentResponse>() {
                    override fun onSuccess(t: MoveContentResponse) {
                        // The album is refreshed only when the host is an AlbumViewerActivity.
                        if (activity is AlbumViewerActivity) {
                            (activity as AlbumViewerActivity).refreshAlbum(false)
                        }
                        DevLog.i("$logTag ${sourceItem.id} content moved between: ${itemBefore?.id} and ${itemAfter?.id}")
                    }

                    override fun onError(e: Throwable) {
                        DevLog.i("$logTag ${sourceItem.id} content move failed between: ${itemBefore?.id} and ${itemAfter?.id}")
                        // transformation to list, so it picks up correct type
                        var items: List<TimelineItem> = contentRepository.get().getContentsByAlbum(album).blockingGet()
                        setAlbum(items, albumId)
                        notifyDataSetChanged()
                    }
                }, param)
            }
        }, GetAlbumInteractor.Parameters(albumId))
    }
}

//region Cursor
fun AlbumViewerAdapter.animateCursorIfNeeded(viewHolder: ViewHolder?, animateIn: Boolean) {
    // if hovering over self, ignore
    if (viewHolder == capturedViewHolder && animateIn) {
        return
    }

    // Holders without an adapter position are ignored, both for showing and for retracting.
    if (viewHolder != null && viewHolder.adapterPosition == RecyclerView.NO_POSITION){ return }

    //If user is hovering
    if (viewHolder != null && capturedViewHolder != null) {
        // Nothing happens unless a holder is being dragged. With animateIn false, this retracts
        // the gap at the holder's computed index.
        val dragLocation = IntArray(2)
        val currentLocation = IntArray(2)
        val thisHolder: ViewHolder = capturedViewHolder!!

        thisHolder.centerHelperPoint!!.getLocationInWindow(dragLocation)
        viewHolder.centerHelperPoint!!.getLocationInWindow(currentLocation)

        // Only x is compared. Example: a target at position 4 with its centre at x 400 gives index
        // 5 (after the target) for a dragged centre at x 500, and index 4 for one at x 300.
        val dragX = dragLocation[0]
        val currentX = currentLocation[0]

        // when hovering more than half view, place a cursor as next element will be hovered.
        val centerPosition = if (dragX > currentX) viewHolder.adapterPosition + 1 else viewHolder.adapterPosition

        // if hovering over drag starting position, ignore
        if (dragStartPosition != null && dragStartPosition == centerPosition && animateIn) {
            return
        }

        // The cursor is already at this index, so nothing is redone and animations are not
        // restarted during the drag.
        if (selectionPos != null && selectionPos == centerPosition && animateIn) {
            return
        }

        val lastNonTextPos = lastNonTextCardPosition()
        // A dragged text item may not be dropped past the last non-text position. This return also
        // applies when retracting.
        if (lastNonTextPos != null && centerPosition > lastNonTextPos && albumItems!![dragStartPosition!!].type == ContentType.TEXT) {
            return
        }

        else if (centerPosition == dragStartPosition!!+1 && animateIn) {
            // Inserting right after the start position would leave the item where it is, so any
            // existing gap is closed and the selection is cleared.
            animateCursorIfNeeded(previousHoveredViewHolder, false)
            previousHoveredViewHolder = null
            selectionPos = null
            checkThumbCovers()
            return
        }

        // preventDisplaying is true exactly when retracting, which sets the cursor mode to NONE.
        animateCursor(centerPosition, animateIn, viewHolder, !animateIn)
    }
}

fun AlbumViewerAdapter.animateCursor(toPosition: Int, animateIn: Boolean, viewHolder: ViewHolder, preventDisplaying: Boolean) {
    DevLog.i(logTag + " dragAndDrop in: " + animateIn + " pos: " + toPosition + " startpos: " + dragStartPosition)

    // The previous holder is retracted first. That nested call passes the previous holder itself,
    // which equals previousHoveredViewHolder, so it does not recurse further. It also rewrites
    // selectionPos, so the assignments below must follow it.
    if (previousHoveredViewHolder != viewHolder) {
        animateCursorIfNeeded(previousHoveredViewHolder, false)
    }

    selectionPos = toPosition
    selectionEnable = animateIn

    checkThumbCovers()

    previousHoveredViewHolder = viewHolder
    val elementsToShiftBack = viewHoldersInRowInDirection(viewHolder, true, toPosition)
    val elementsToShiftForward = viewHoldersInRowInDirection(viewHolder, false, toPosition)

    // Example: with dragElementSpace 40, holders on both sides of the index each move 20, leaving
    // a gap of 40. A one-sided gap moves that side the full 40.
    var shift = AlbumViewerSettings.dragElementSpace
    if (elementsToShiftBack.isNotEmpty() && elementsToShiftForward.isNotEmpty()) {
        shift /= 2
    }

    // Placement is handed to the RecyclerView before the shift animations start.
    setCursorPlacementToLayout(elementsToShiftBack, elementsToShiftForward, toPosition, preventDisplaying)

    shiftElements(elementsToShiftBack, shift, true, animateIn)
    shiftElements(elementsToShiftForward, shift, false, animateIn)
}

fun AlbumViewerAdapter.setCursorPlacementToLayout(elementsToShiftBack: MutableList<ViewHolder>, elementsToShiftForward: MutableList<ViewHolder>,
                                                   position: Int, preventDisplaying: Boolean) {
    albumViewerRecyclerView.selectedPos = position
    albumViewerRecyclerView.dragStartPos = dragStartPosition
    if (preventDisplaying) albumViewerRecyclerView.cursorPlaceMode = AlbumViewerAdapter.CursorPlaceMode.NONE else {
        // If neither side has a bound holder and display is allowed, cursorPlaceMode keeps its
        // previous value.
        if (elementsToShiftBack.isNotEmpty() && elementsToShiftForward.isNotEmpty()) {
            albumViewerRecyclerView.cursorPlaceMode = AlbumViewerAdapter.CursorPlaceMode.MIDDLE
        } else if (elementsToShiftBack.isNotEmpty()) {
            // Only earlier holders in the group are bound, so the cursor goes after them.
            albumViewerRecyclerView.cursorPlaceMode = AlbumViewerAdapter.CursorPlaceMode.AFTER
        } else if (elementsToShiftForward.isNotEmpty()) {
            albumViewerRecyclerView.cursorPlaceMode = AlbumViewerAdapter.CursorPlaceMode.BEFORE
        }
    }
}

fun AlbumViewerAdapter.viewHoldersInRowInDirection(viewHolder: ViewHolder, before: Boolean, toPosition: Int): MutableList<ViewHolder> {
    val elementsWithSameSize = layoutManager!!.elementsWithSameRelativeSize(viewHolder.adapterPosition, layoutManager!!.isTablet)
    val correctElements = mutableListOf<Int>()
    val correctViewHolders = mutableListOf<ViewHolder>()

    for (key in elementsWithSameSize.keys) {
        // Keeps keys below toPosition when before is true, and keys from toPosition onward
        // otherwise. Example: keys 3, 4, 5 with toPosition 5 give 3 and 4 before, and 5 after.
        if ((key < toPosition && before) || (key >= toPosition && !before)) {
            correctElements.add(key)
        }
    }

    // Positions without a bound holder are dropped, including the dragged holder.
    boundViewHolders.forEach {
        if (correctElements.contains(it.adapterPosition)) {
            correctViewHolders.add(it)
        }
    }

    return correctViewHolders
}

/**
 * @param elements: Elements that should move
 * @param shiftSize: The distance from the element's current position
 * @param direction: True if shifting towards top of grid
 * @param animateIn: True if shifting away from original position
 */

fun shiftElements(elements: MutableList<ViewHolder>, shiftSize: Float, direction: Boolean, animateIn: Boolean) {
    if (elements.isNotEmpty()) {
        // When animating in, earlier holders move left by shiftSize and later ones move right.
        // Animating out returns translationX to 0 in both directions.
        elements.forEach { viewHolder ->
            viewHolder.root.animate()
                    .translationX(if (animateIn) (if (direction) -shiftSize else shiftSize) else 0f)
                    .setDuration(300L)
                    .start()
        }
    }
}

/**
 * Called with true from onDrag and with false from onDrop.
 */
fun draggingTimelineItemChanged(isDragging: Boolean) {
    // Currently does nothing
}
