/*
 * A RecyclerView that swaps visibility with an optional empty view whenever the adapter's item
 * count reaches zero. setAdapter moves a data observer from the old adapter to the new one, and
 * each change it hears reruns checkIfEmpty. Touch and scroll handling cast the adapter, so it must
 * be an AlbumViewerAdapter.
 */
package com.pelbevia.android.feature.album.content

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class AlbumViewerRecyclerView : RecyclerView {

    var selectedPos: Int? = null
    var dragStartPos: Int? = null
    var cursorPlaceMode: AlbumViewerAdapter.CursorPlaceMode? = null

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() {
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var emptyView: View? = null
    internal fun checkIfEmpty() {

        // A null adapter gives null rather than 0, so with no adapter the list is shown and the
        // empty view hidden.
        if (adapter?.itemCount == 0) {
            emptyView?.visibility = View.VISIBLE
            this.visibility = View.INVISIBLE;
        } else {
            emptyView?.visibility = View.INVISIBLE
            this.visibility = View.VISIBLE;
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {

        val oldAdapter = this.adapter
        // The old adapter is captured before super replaces it, so it stops triggering checks.
        oldAdapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkIfEmpty()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While a temporary text card is in progress, move events go to that card's root view and
        // are consumed here, so the list itself doesn't scroll.
        if (ev?.action == MotionEvent.ACTION_MOVE && (adapter as AlbumViewerAdapter).tempTextCardInProgress) {
            (adapter as AlbumViewerAdapter).tempTextCardHolder?.root?.dispatchTouchEvent(ev)
            return true
        } else
            return super.dispatchTouchEvent(ev)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        (adapter as AlbumViewerAdapter).previousScrollDirection = if (dy > 0)
            AlbumViewerAdapter.ScrollOrientation.UP else AlbumViewerAdapter.ScrollOrientation.DOWN
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // Skips RecyclerView's handling, so a focused child doesn't scroll the list.
        return
    }

    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
        checkIfEmpty()
    }

}
