/*
 * Bottom sheet offering two actions on a tag, applying it to all items or removing it from all,
 * reported through OnTagActionSelectedListener. The caller passes the tag and an optional single
 * name as arguments under the companion keys and sets tagActionListener. When a single name is
 * given, the first row is hidden and the delete button is relabelled with that name in quotes.
 */
package com.pelbevia.android.feature.tagging

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.pelbevia.android.R
import com.pelbevia.android.model.TagItem

class TagsActionSheet : BottomSheetDialogFragment() {

    private var tagItem: TagItem? = null
    private var bottomSheetView: View? = null
    private var singleName: String? = null
    /**
     * Set by the caller; while it is null, both buttons do nothing when clicked.
     */
    var tagActionListener: OnTagActionSelectedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bottomSheetView = inflater.inflate(R.layout.tagging_multitag_bottomsheet, container, false)

        // A missing argument leaves the value null, and a null tag is then passed on to the
        // listener.
        tagItem = arguments?.getParcelable(TAG_ARG)
        singleName = arguments?.getString(SINGLE_NAME_ARG)

        bottomSheetView?.findViewById<ConstraintLayout>(R.id.row1)?.let {
            if (singleName != null) {
                it.visibility = View.GONE
            }
        }

        bottomSheetView?.findViewById<Button>(R.id.button_apply_all)?.setOnClickListener {
            tagActionListener?.onTagItemAddAllClicked(tagItem)
        }

        bottomSheetView?.findViewById<Button>(R.id.button_delete)?.let {
            if (singleName != null) {
                // For a name Work, the format argument is "Work" with the quote marks included.
                it.text = resources.getString(R.string.tagging_remove_tag_with_name, "\""+singleName+"\"")
            }
            it.setOnClickListener {
                tagActionListener?.onTagItemRemoveFromAllClicked(tagItem)
            }
        }


        return bottomSheetView
    }

    interface OnTagActionSelectedListener {
        fun onTagItemAddAllClicked(item: TagItem?)
        fun onTagItemRemoveFromAllClicked(item: TagItem?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG_ARG = "TAG_ARG"
        const val SINGLE_NAME_ARG = "SINGLE_NAME_ARG"
    }
}
