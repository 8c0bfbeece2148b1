/*
 * Displays TagItem results in a RecyclerView, with each row inflated from search_image_row and its
 * views bound through ButterKnife into ViewHolder. The constructor stores the context and puts a
 * LayoutInflater into a companion field that onCreateViewHolder reads. setData replaces the list
 * after dropping items whose name was already seen. Binding applies a font from the assets, then
 * lays the row out for the current Configuration, and a click passes the row's item to the
 * listener.
 */
package com.pelbevia.android.feature.search.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelbevia.android.R
import com.pelbevia.android.feature.tagging.TagsPresenter.Configuration
import com.pelbevia.android.model.TagItem

import java.util.HashSet

import kotlin.jvm.JvmField

class SearchResultsAdapter(
    context: Context,
    data: List<TagItem>?,
    private var configuration: Configuration,
    private val listener: SearchResultsListener
) : RecyclerView.Adapter<SearchResultsAdapter.ViewHolder>() {

    /**
     * May be null, and getItemCount then reports 0 so no row is bound.
     */
    private var tagItems = data
    internal var context: Context

    companion object {
        /**
         * Shared by every instance of the adapter; each new adapter overwrites it with an inflater
         * from its own context.
         */
        private var layoutInflater: LayoutInflater? = null
    }

    init {
        this.context = context
        layoutInflater = this.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Keeps the first occurrence of each name in list order, e.g. names [a, b, a, c] become [a, b,
     * c]. Items with a null name count as one name, so only the first of them stays. A null list
     * is stored as null.
     */
    fun setData(data: List<TagItem>?) {
        var filteredData = data

        if (filteredData != null) {
            // Keep only the first item for each name
            val seen = HashSet<String?>()
            val filtered = mutableListOf<TagItem>()

            for (item in filteredData) {
                if (seen.add(item.name)) {
                    filtered.add(item)
                }
            }

            filteredData = filtered
        }

        tagItems = filteredData
    }

    interface SearchResultsListener {
        fun onItemSelected(item: TagItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater!!.inflate(R.layout.search_image_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is non-null here whenever getItemCount has returned a positive size.
        val tagData = tagItems!![position]

        // Loaded on each bind and applied to the label and detail, and to the counter in SEARCH
        // mode.
        val bookTypeFace = Typeface.createFromAsset(
            context.assets,
            "fonts/gotham/GothamSSm-Book.otf"
        )

        holder.label?.typeface = bookTypeFace
        holder.detail?.typeface = bookTypeFace

        holder.label?.text = tagData.name ?: ""
        holder.detail?.text = tagData.parent ?: ""

        // The item is looked up by position when the click happens, so it comes from tagItems at
        // that moment rather than from tagData.
        holder.view.setOnClickListener {
            run {
                listener.onItemSelected(tagItems!![position])
            }
        }

        // SEARCH fills the counter and image. TAGGING hides the counter, image, detail and
        // separator, leaving only the label in a shorter row.
        when (configuration) {
            Configuration.SEARCH -> {

                holder.counter?.typeface = bookTypeFace
                holder.counter?.text = tagData.count.toString()

                holder.imageView?.setImageResource(tagData.getSearchImageResource())
            }

            Configuration.TAGGING -> {
                holder.counter?.visibility = View.GONE
                holder.imageView?.visibility = View.GONE
                holder.detail?.visibility = View.GONE
                holder.separator?.visibility = View.GONE

                // Changes the height only when the root and its layout params exist; assigning the
                // params back makes the view apply the new height.
                holder.root?.layoutParams?.let {
                    it.height = context.resources.getDimensionPixelOffset(R.dimen.tagging_search_row_height)
                    holder.root!!.layoutParams = it
                }
            }
        }

    }

    override fun getItemCount(): Int {
        tagItems?.let {
            return it.size
        }
        return 0
    }

    /**
     * Ids follow position, so an item keeps its id only while it stays at the same index.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View

        @BindView(R.id.search_imagerow)
        @JvmField
        var root: ConstraintLayout? = null
        @BindView(R.id.search_imagerow_label)
        @JvmField
        var label: TextView? = null
        @BindView(R.id.search_imagerow_description)
        @JvmField
        var detail: TextView? = null
        @BindView(R.id.search_imagerow_counter)
        @JvmField
        var counter: TextView? = null
        @BindView(R.id.search_imagerow_image)
        @JvmField
        var imageView: ImageView? = null
        @BindView(R.id.separator)
        @JvmField
        var separator: View? = null

        init {
            this.view = view
            ButterKnife.bind(this, this.view)
        }
    }
}
