/*
 * A bottom sheet that lists up to five ordering rows, marks the current option and reports taps.
 * onCreateView reads the option and configuration from arguments and binds click handlers, which
 * fill orderOptionLayouts in row order. updateSelection then styles and relabels those rows.
 * Throughout, row index plus one is matched to OrderOption.rawValue. A tap does not change the
 * sheet's own selection; it passes the chosen option and the sheet to orderOptionListener.
 */
package com.pelbevia.android.feature.album.content

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelbevia.android.R

class AlbumViewerOrderingSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument keys whose values are rawValue ints; onCreateView needs both, since a missing
         * key reads as 0 and from(0) throws NoSuchElementException.
         */
        const val ORDER_ARG = "ORDER_ARG"
        const val ORDER_CONFIGURATION = "ORDER_CONFIGURATION"
    }

    private var rootView: View? = null
    var orderOptionListener: OnOrderingSelectedListener? = null
    /**
     * Holds rows in the order bindOptionClicks finds them; position n is the row for rawValue n+1
     * when all five exist.
     */
    private val orderOptionLayouts = ArrayList<ConstraintLayout>()
    /**
     * Replaced from arguments in onCreateView before any row is styled.
     */
    private var orderConfiguration = OrderConfiguration.CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.album_viewer_ordering_bottomsheet, container, false)
        val option = OrderOption.from(arguments!!.getInt(ORDER_ARG))

        orderConfiguration = OrderConfiguration.from(arguments!!.getInt(ORDER_CONFIGURATION))
        // Rows must be collected before updateSelection, which walks orderOptionLayouts.
        bindOptionClicks(rootView!!)
        updateSelection(option)
        return rootView
    }

    private fun bindOptionClicks(view: View) {
        for (i in 1..5) {
            // Looks up orderOption1 to orderOption5 by resource name; a row that isn't found is
            // skipped by ?.apply.
            view.findViewById<ConstraintLayout>(resources.getIdentifier("orderOption$i", "id", context!!.packageName))?.apply {
                orderOptionLayouts.add(this)
                setOnClickListener {
                    // The listener is read at tap time, so it may be assigned after the sheet is
                    // created.
                    orderOptionListener?.onOrderingSelected(OrderOption.from(i), this@AlbumViewerOrderingSheet)
                }
            }
        }
    }

    private fun updateSelection(option: OrderOption) {
        for (i in 0.until(orderOptionLayouts.size)) {
            val orderName = orderOptionLayouts[i].findViewById<TextView>(R.id.orderName)
            orderOptionLayouts[i].findViewById<ImageView>(R.id.orderCheckmark).apply {
                // Example: OLDEST_FIRST has rawValue 2, so only index 1 shows its checkmark and
                // red text; INVISIBLE keeps space for the other checkmarks.
                visibility = if (i + 1 == option.rawValue) View.VISIBLE else View.INVISIBLE
            }
            val newColor =
                if (i + 1 == option.rawValue) ContextCompat.getColor(context!!, R.color.red) else ContextCompat.getColor(context!!, R.color.slate)
            orderName.setTextColor(newColor)
            setOptionLabel(orderName, i)
        }
        // The last row shows only when the current option is CUSTOM and the configuration isn't
        // ALBUM.
        setCustomRowVisible(option == OrderOption.CUSTOM && orderConfiguration != OrderConfiguration.ALBUM)
        setContentRowVisible(orderConfiguration == OrderConfiguration.CONTENT)
    }

    private fun setContentRowVisible(visible: Boolean) {
        if (orderOptionLayouts.size > 1)
            // The second-to-last row (index 3 of five) is GONE unless the configuration is
            // CONTENT; the size check keeps the index from going negative.
            orderOptionLayouts[orderOptionLayouts.size - 2].visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setCustomRowVisible(visible: Boolean) {
        // last() throws on an empty list, so at least one row must have been found.
        orderOptionLayouts.last().visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setOptionLabel(view: TextView, index: Int) {
        val i = index + 1
        when (orderConfiguration) {
            OrderConfiguration.CONTENT -> when (i) {
                OrderOption.NEWEST_FIRST.rawValue ->
                    view.text = getString(R.string.storytelling_order_option_newestfirst)
                OrderOption.OLDEST_FIRST.rawValue ->
                    view.text = getString(R.string.storytelling_order_option_oldestfirst)
                OrderOption.ALPHABETICAL_ASCENDING.rawValue ->
                    view.text = getString(R.string.storytelling_order_option_filenameaz)
                OrderOption.ALPHABETICAL_DESCENDING.rawValue ->
                    view.text = getString(R.string.storytelling_order_option_filenameza)
                OrderOption.CUSTOM.rawValue ->
                    view.text = getString(R.string.storytelling_order_option_custom)
            }
            // ALBUM has no label for rawValue 5; that row keeps its layout text and is hidden by
            // updateSelection.
            OrderConfiguration.ALBUM -> when (i) {
                OrderOption.NEWEST_FIRST.rawValue ->
                    view.text = getString(R.string.albums_order_option_newestfirst)
                OrderOption.OLDEST_FIRST.rawValue ->
                    view.text = getString(R.string.albums_order_option_oldestfirst)
                OrderOption.ALPHABETICAL_ASCENDING.rawValue ->
                    view.text = getString(R.string.albums_order_option_nameaz)
                OrderOption.ALPHABETICAL_DESCENDING.rawValue ->
                    view.text = getString(R.string.albums_order_option_nameza)
            }
        }

    }


}
