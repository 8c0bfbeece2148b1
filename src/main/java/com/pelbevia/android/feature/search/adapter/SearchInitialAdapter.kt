/*
 * Feeds a RecyclerView with one list showing two sections of TagItem rows: recent tags first, then
 * suggested tags, each with a header row before it. getItemViewType, getItemCount and
 * bindResultsViewHolder all use the same position arithmetic to map rows onto the two lists.
 * Header rows use view type 0 and the search_row layout. Tag rows use type 1 and the
 * search_image_row layout. The recents header has a button that reports onClearPressed, and
 * tapping a tag row sends its item to the listener for that row's section.
 */
package com.pelbevia.android.feature.search.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelbevia.android.R
import com.pelbevia.android.model.TagItem
import kotlin.jvm.JvmField

class SearchInitialAdapter(
    internal var context: Context,
    private var suggestions: MutableList<TagItem>?,
    private var recents: MutableList<TagItem>?,
    private val suggestionsListener: SearchSuggestionsListener,
    private val recentsListener: SearchRecentsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The inflater lives in the companion object and is shared by every adapter instance. Rows are
     * inflated from the parent's context, so construction clears it rather than storing a context.
     */
    init {
        inflater = null
    }

    /**
     * Position 0 is always a header. When recents exist, the second header follows the last recent
     * row, so with 3 recents it sits at position 4. Without recents, only position 0 is a header.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        } else if (recents != null && recents!!.isNotEmpty() && position == recents!!.size + 1) {
                return 0
        }

        return 1
    }

    /**
     * Replaces the list reference only; no change notification is sent from here, and the same
     * holds for setRecents.
     */
    fun setSuggestions(data: MutableList<TagItem>?) {
        suggestions = data
    }

    fun setRecents(data: MutableList<TagItem>?) {
        recents = data
    }

    /**
     * Any viewType other than 0 gets a tag row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val view: View
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.search_row, parent, false)
                holder = SuggestionViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.search_image_row, parent, false)
                holder = ResultsViewHolder(view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> bindSuggestionViewHolder(holder, position)
            else -> bindResultsViewHolder(holder, position)
        }
    }

    private fun bindSuggestionViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestionViewHolder = holder as SuggestionViewHolder
        // Only position 0 with recents present becomes the recents header with the clear button.
        // Every other header row is the suggestions header, whether it sits at position 0 or after
        // the recents.
        if (recents != null && recents!!.isNotEmpty() && position == 0) {
            suggestionViewHolder.button?.visibility = View.VISIBLE
            suggestionViewHolder.button?.setOnClickListener {
                recentsListener.onClearPressed()
            }
            suggestionViewHolder.textView?.text = context.getString(R.string.type_to_search_recent)

        } else {
            // INVISIBLE keeps the button's space in the row while hiding it.
            suggestionViewHolder.button?.visibility = View.INVISIBLE
            suggestionViewHolder.button?.isClickable = false
            suggestionViewHolder.textView?.text = context.getString(R.string.type_to_search_suggested)
        }

        // set font
        val typeface = Typeface.createFromAsset(context.assets, "fonts/gotham/GothamSSm-Medium.otf")
        suggestionViewHolder.textView?.typeface = typeface
    }

    private fun bindResultsViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resultsViewHolder = holder as ResultsViewHolder

        val recentsSize = recents?.size ?: 0
        val hasRecents = recentsSize != 0
        val recentsHeader = if (hasRecents) 1 else 0
        val item: TagItem
        // With no recents, recentsSize is 0 and this branch would only match position 0, which is
        // a header, so every tag row comes from suggestions.
        if (position < recentsSize + 1) {
            // Position 1 maps to index 0 because position 0 is the recents header.
            item = recents!![position - 1]
            resultsViewHolder.view.setOnClickListener {
                recentsListener.onItemSelected(recents!![position - 1])
            }
        } else {
            // Skips the recent rows, their header and the suggestions header. With 2 recents,
            // position 4 gives 4 - 2 - 1 - 1 = index 0; with no recents, position 1 gives 1 - 0 -
            // 0 - 1 = 0.
            item = suggestions!![position - recentsSize - recentsHeader - 1]
            resultsViewHolder.view.setOnClickListener {
                suggestionsListener.onItemSelected(suggestions!![position - recentsSize - recentsHeader - 1])
            }
        }

        // set font
        val typeface = Typeface.createFromAsset(context.assets, "fonts/gotham/GothamSSm-Book.otf")
        // The typeface is loaded from assets on each bind and applied to all three text fields.
        resultsViewHolder.label?.typeface = typeface
        resultsViewHolder.detail?.typeface = typeface
        resultsViewHolder.counter?.typeface = typeface

        // A null name or parent is shown as empty text.
        resultsViewHolder.label?.text = item.name ?: ""
        resultsViewHolder.detail?.text = item.parent ?: ""
        resultsViewHolder.counter?.text = item.count.toString()
        resultsViewHolder.imageView?.setImageResource(item.getSearchImageResource())
    }


    /**
     * Each non-empty list adds its rows plus one header, and an empty or null list adds nothing.
     * For example, 2 recents and 5 suggestions give 3 + 6 = 9 rows.
     */
    override fun getItemCount(): Int {
        if (suggestions == null && recents == null) {
            return 0
        } else if (suggestions == null) {
            return if (recents!!.isEmpty()) 0 else recents!!.size + 1
        } else if (recents == null) {
            return if (suggestions!!.isEmpty()) 0 else suggestions!!.size + 1
        } else {
            val recentHeader = if (recents!!.isEmpty()) 0 else recents!!.size + 1
            val suggestionsHeader = if (suggestions!!.isEmpty()) 0 else suggestions!!.size + 1
            return recentHeader + suggestionsHeader
        }
    }

    /**
     * Ids equal positions, so they identify slots rather than particular items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Receives taps on suggested tag rows.
     */
    interface SearchSuggestionsListener {
        fun onItemSelected(item: TagItem)
    }

    /**
     * Receives taps on recent tag rows and on the clear button in the recents header.
     */
    interface SearchRecentsListener {
        fun onItemSelected(item: TagItem)
        fun onClearPressed()
    }

    companion object {
        /**
         * This is shared across instances and is kept null so it holds no context.
         */
        private var inflater: LayoutInflater? = null
    }

    /**
     * Holder for a tag row; ButterKnife fills its nullable view fields from the inflated layout
     * during construction.
     */
    inner class ResultsViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.search_imagerow_label) @JvmField var label: TextView? = null
        @BindView(R.id.search_imagerow_description) @JvmField var detail: TextView? = null
        @BindView(R.id.search_imagerow_counter) @JvmField var counter: TextView? = null
        @BindView(R.id.search_imagerow_image) @JvmField var imageView: ImageView? = null

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Holder for a section header, with its title text and clear button.
     */
    inner class SuggestionViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.search_row_text) @JvmField var textView: TextView? = null
        @BindView(R.id.search_row_button) @JvmField var button: Button? = null

        init {
            ButterKnife.bind(this, view)
        }
    }
}
