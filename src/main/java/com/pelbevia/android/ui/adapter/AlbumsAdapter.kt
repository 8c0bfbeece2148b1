/*
 * Shows album grid items in a RecyclerView as rows with a title and a cover, and reports a tap on
 * a row by passing that album's id to AlbumClickListener. The adapter keeps its own mutable list.
 * setItems and clear replace the whole list and refresh every row, while add and remove change one
 * position and notify only that position. onCreateViewHolder inflates album_list_item, and
 * onBindViewHolder passes the item at a position and the listener to ViewHolder.bind.
 */
package com.pelbevia.android.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelbevia.android.R
import com.pelbevia.android.feature.album.AlbumGridItem
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.util.ImageLoader
import kotlinx.android.extensions.LayoutContainer

class AlbumsAdapter(private val albumClickListener: AlbumClickListener) :
    RecyclerView.Adapter<AlbumsAdapter.ViewHolder>() {

    /**
     * setItems copies the elements in, so later edits to the caller's list do not reach the
     * adapter.
     */
    private val items = mutableListOf<AlbumGridItem>()

    fun setItems(albums: List<AlbumGridItem>) {
        items.clear()
        items.addAll(albums)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Derives the Long id from the String id's hashCode, so two different album ids can map to the
     * same value.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id.hashCode().toLong()
    }

    fun remove(album: AlbumItem) {
        remove(album.id)
    }

    /**
     * Does nothing when no item has this id. The index is read before removal, so
     * notifyItemRemoved gets the row's old position.
     */
    fun remove(albumId: String) {
        items.find {
            it.id == albumId
        }?.let { album ->
            items.indexOf(album).also { position ->
                items.remove(album)
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * pos must be in 0..size, otherwise add throws before any notify call.
     */
    fun add(album: AlbumGridItem, pos: Int) {
        items.add(pos, album)
        notifyItemInserted(pos)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.album_list_item,
                viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val album = items[position]
        viewHolder.bind(album, albumClickListener)
    }

    override fun getItemCount() = items.size

    interface AlbumClickListener {
        fun albumClicked(albumId: String)

    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        private val applicationContext: Context = itemView.context.applicationContext

        fun bind(album: AlbumGridItem, albumClickListener: AlbumClickListener?) {
            // Rebinds the click listener on every bind, so a recycled row reports its current
            // album's id.
            itemView.setOnClickListener {
                albumClickListener?.albumClicked(album.id)
            }

            containerView.findViewById<TextView>(R.id.albumTitle).run {
                text = album.title
            }
            // With no cover URI the placeholder is set directly, and ImageLoader is skipped.
            // Otherwise album_cover_empty is passed for both drawable arguments.
            if (album.coverUri == null) {
                containerView.findViewById<ImageView>(R.id.albumCover)
                    .setImageResource(R.drawable.album_cover_empty)
            } else {
                ImageLoader.loadAspectFill(
                    containerView.findViewById<ImageView>(R.id.albumCover), applicationContext,
                    album.coverUri, R.drawable.album_cover_empty, R.drawable.album_cover_empty
                )
            }

        }
    }
}
