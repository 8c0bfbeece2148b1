/*
 * Root layout of an album item that ignores the parent's measure specs and forces an exact width
 * and height for its adapter position. setAdapter and setHolder must both be called before the
 * first measure pass, because onMeasure dereferences both with !!. Non-text items take both sizes
 * from the adapter's layout manager. Text cards take only their width from it; their height comes
 * from laying out the note text in the card font, with extra room while the text is edited.
 */
package com.pelbevia.android.feature.album.content

import android.content.Context
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.pelbevia.android.R
import com.pelbevia.android.util.TextViewExtensions

class AlbumViewerItemLayout: ConstraintLayout {

    private var adapter: AlbumViewerAdapter? = null
    private var viewHolder: AlbumViewerAdapter.ViewHolder? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public fun setAdapter(adapter: AlbumViewerAdapter) {
        this.adapter = adapter
    }

    public fun setHolder(viewHolder: AlbumViewerAdapter.ViewHolder) {
        this.viewHolder = viewHolder
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val position = viewHolder!!.adapterPosition
        val adapter = adapter!!
        val layoutManager = adapter.layoutManager!!
        val contentWidth = adapter.contentViewWidth

        val isTextCard = adapter.isTextAtPosition(position)
        val isEditingText = adapter.isEditingTextAtPosition(position)

        // While the holder has no adapter position, the incoming specs pass through unchanged.
        if (position == RecyclerView.NO_POSITION) {
            return super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // A text card's height depends on its note content, so it is computed here rather than
        // taken from the layout manager.
        if (isTextCard) {
            val newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    layoutManager.getItemSizeWidth(position, contentWidth),
                    View.MeasureSpec.EXACTLY);
            val newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    computeItemHeight(position, isEditingText),
                    View.MeasureSpec.EXACTLY);
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
        } else {
            val newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    layoutManager.getItemSizeWidth(position, contentWidth),
                    View.MeasureSpec.EXACTLY)
            val newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    layoutManager.getItemSizeHeight(position, contentWidth),
                    View.MeasureSpec.EXACTLY)
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
        }
    }

    /**
     * The note is laid out at 15 sp across the content width minus the card margins, with the card
     * paddings. While editing, the result is capped at the four-line height and then grown by
     * editAcceptOverlap. For example, with a 200 px four-line minimum and an overlap of 24, 300 px
     * of text gives 224 and 150 px gives 174.
     */
    private fun computeItemHeight(position: Int, isEditingText: Boolean): Int {
        val text: String
        val adapter = adapter!!
        val viewHolder = adapter.getViewHolderAtPosition(position)

        // While editing, the live text in the bound holder's note view is measured instead of the
        // stored note.
        text = if (isEditingText && viewHolder != null) {
            viewHolder.noteTextView?.text.toString()
        } else {
            // The stored note must be non-null here, otherwise !! throws.
            adapter.getTimelineItemAtPosition(position)!!.note!!
        }

        val typeface = Typeface.createFromAsset(context.assets, "fonts/gotham/GothamSSm-Book.otf")

        val contentWidth = adapter.contentViewWidth
        val noteWidth = contentWidth- context.resources.getDimensionPixelSize(R.dimen.textcard_margins_size)
        val noteVerticalPadding = context.resources.getDimensionPixelSize(R.dimen.textcard_vertical_padding)
        val noteHorizontalPadding = context.resources.getDimensionPixelSize(R.dimen.textcard_horizontal_padding)
        val height = TextViewExtensions.getHeight(context, text, 15, noteWidth, typeface,
                noteVerticalPadding, noteHorizontalPadding)

        val contentWidthForMinHeight = adapter.contentViewWidth
        val noteWidthForMinHeight = contentWidthForMinHeight- context.resources.getDimensionPixelSize(R.dimen.textcard_margins_size)
        val noteVerticalPaddingForMinHeight = context.resources.getDimensionPixelSize(R.dimen.textcard_vertical_padding)
        val noteHorizontalPaddingForMinHeight = context.resources.getDimensionPixelSize(R.dimen.textcard_horizontal_padding)
        val minimumHeight = measureTextHeight(context, 4, 15, noteWidthForMinHeight, typeface,
                noteVerticalPaddingForMinHeight,
                noteHorizontalPaddingForMinHeight)

        // The added overlap is cancelled by the decoration's negative bottom offset on Lollipop or
        // later, so the next item starts where the text height ends.
        var finalHeigh = if (isEditingText) {
            if (height > minimumHeight)
                minimumHeight + AlbumViewerSettings.editAcceptOverlap
            else
                height + AlbumViewerSettings.editAcceptOverlap
        } else
            height

        return finalHeigh
    }

    /**
     * Builds the text by appending minimalLineCount - 1 space-and-newline pieces, e.g. 4 gives
     * three pieces and so four lines. That text is then measured like a note.
     */
    private fun measureTextHeight(context: Context, minimalLineCount: Int, textSizeInSP: Int, width: Int,
            typeface: Typeface, verticalPadding: Int, horizontalPadding: Int): Int {
        var text = ""
        for (i in 0 .. (minimalLineCount- 1-1))   {
            text+=" \n"
        }
        return TextViewExtensions.getHeight(context, text, textSizeInSP, width, typeface,
                verticalPadding,
                horizontalPadding)
    }

}
