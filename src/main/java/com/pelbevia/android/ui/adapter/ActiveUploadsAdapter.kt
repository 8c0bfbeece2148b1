/*
 * Shows a grid of active uploads, each with a thumbnail, a progress indicator while uploading and
 * a marker when failed. onNewActiveUploads drops already uploaded items, diffs the result against
 * the current list with UploadsDiffCallback, swaps the backing list and dispatches fine-grained
 * change notifications. The view holder gets its views from ButterKnife and loads a local
 * thumbnail found from the item's original id.
 */
package com.pelbevia.android.ui.adapter

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import com.pelbevia.android.R
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.model.UploadStatus
import com.pelbevia.android.util.ImageLoader
import com.pelbevia.android.util.media.MediaType
import com.pelbevia.android.util.media.MediaUtils
import com.pelbevia.android.util.media.OriginalId

class ActiveUploadsAdapter : RecyclerView.Adapter<ActiveUploadsAdapter.ViewHolder>() {
    private var uploads: List<UploadItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.active_upload_square_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val upload = uploads[position]
        holder.bindModel(upload)
    }

    override fun getItemCount(): Int {
        return uploads.size
    }

    /**
     * The diff is computed against the old list before uploads is replaced, and dispatched after,
     * so the notified changes agree with the new getItemCount. Example: new [A UPLOADED, B
     * UPLOADING] is stored as [B].
     */
    fun onNewActiveUploads(newActiveUploads: List<UploadItem>) {
        val withoutUploadedNewActiveUploads = newActiveUploads.filter { it.uploadStatus != UploadStatus.UPLOADED }
        val result = DiffUtil.calculateDiff(UploadsDiffCallback(uploads, withoutUploadedNewActiveUploads))
        uploads = withoutUploadedNewActiveUploads
        result.dispatchUpdatesTo(this)
    }

    /**
     * The lateinit views are assigned by ButterKnife.bind in init, so they are ready before
     * bindModel runs.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.thumbnail)
        lateinit var thumbnail: ImageView
        @BindView(R.id.unsyncedIndicator)
        lateinit var unsyncedIndicator: ImageView
        @BindView(R.id.uploadIndicator)
        lateinit var uploadIndicator: ProgressBar

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindModel(upload: UploadItem) {
            // INVISIBLE rather than GONE keeps each indicator's space, so the tile layout does not
            // shift between states.
            uploadIndicator.visibility = if (upload.uploadStatus == UploadStatus.UPLOADING) View.VISIBLE else View.INVISIBLE
            unsyncedIndicator.visibility = if (upload.uploadStatus == UploadStatus.FAILED) View.VISIBLE else View.INVISIBLE

            // Only images and videos get a thumbnail; any other content type maps to null and
            // skips loading.
            val type = when (upload.contentType) {
                ContentType.IMAGE -> MediaType.Image
                ContentType.VIDEO -> MediaType.Video
                else -> null
            }

            // Holders are recycled, so clearing first stops a previous item's image from showing
            // on this one.
            thumbnail.setImageDrawable(null)
            if (type != null) {
                // The parsed id, not the raw originalId string, is what the thumbnail lookup
                // takes.
                val originalId = OriginalId.parse(upload.originalId).id
                val localThumbnailUri = MediaUtils.getThumbnailUri(itemView.context, type, originalId)
                // Without a local thumbnail nothing is loaded, so the cleared thumbnail stays empty.
                if (localThumbnailUri != null) {
                    ImageLoader.Loader.loadAspectFill(thumbnail, itemView.context, localThumbnailUri)
                }
            }

            thumbnail.setOnClickListener {  }
        }
    }
}
