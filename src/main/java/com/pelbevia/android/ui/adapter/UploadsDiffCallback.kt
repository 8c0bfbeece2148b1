/*
 * Compares two upload lists for DiffUtil. Rows are matched by originalId, and a matched row counts
 * as unchanged only when its uploadStatus is also equal.
 */
package com.pelbevia.android.ui.adapter

import android.support.v7.util.DiffUtil
import com.pelbevia.android.model.UploadItem

class UploadsDiffCallback(
    private val oldUploads: List<UploadItem>,
    private val newUploads: List<UploadItem>
) :
    DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldUploads[oldItemPosition].originalId == newUploads[newItemPosition].originalId

    override fun getOldListSize() = oldUploads.size

    override fun getNewListSize() = newUploads.size

    /**
     * A status change on the same originalId makes DiffUtil report an update, not a removal plus
     * an insertion.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldUploads[oldItemPosition].originalId == newUploads[newItemPosition].originalId &&
            oldUploads[oldItemPosition].uploadStatus == newUploads[newItemPosition].uploadStatus
    }

}
