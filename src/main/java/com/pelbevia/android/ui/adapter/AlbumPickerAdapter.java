/*
 * Shows albums in a RecyclerView, one AlbumView row each with a cover and a title, and reports
 * which album the user picks. The adapter keeps the list it is given and changes that same list in
 * add and remove. onBindViewHolder asks the injected ThumbnailHelper for each album's cover. Each
 * ViewHolder keeps the click listener that was set when the holder was created.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.listener.AlbumPickerListener;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.ui.AlbumView;
import com.pelbevia.android.util.ThumbnailHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * Adapter for a recycler view of albums to pick from
 */
public class AlbumPickerAdapter extends RecyclerView.Adapter<AlbumPickerAdapter.ViewHolder> {

    @Inject
    ThumbnailHelper thumbnailHelper;

    private List<AlbumItem> items;
    private AlbumPickerListener albumClickListener;

    public AlbumPickerAdapter() {
        // Fills thumbnailHelper through the application component, which must happen before the
        // first onBindViewHolder call uses it.
        PelbeviaApplication.appComponent().inject(this);
    }

    public void setAlbumClickListener(AlbumPickerListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }

    public void setItems(List<AlbumItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<AlbumItem> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void remove(AlbumItem item) {
        // The index is read before removal because afterwards indexOf would no longer find the
        // item.
        int position = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void add(AlbumItem item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    @Override
    public AlbumPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);

        // The listener is captured per holder, so setAlbumClickListener must run before holders
        // are created for those holders to report clicks.
        return new ViewHolder(v, albumClickListener);
    }

    @Override
    public void onBindViewHolder(AlbumPickerAdapter.ViewHolder holder, int position) {
        AlbumItem item = items.get(position);

        holder.bind(item, thumbnailHelper.getCoverForAlbum(item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    /**
     * ViewHolder representation for an AlbumItem
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AlbumPickerListener listener;
        private final Context context;

        @BindView(R.id.album_item) AlbumView albumItem;

        private AlbumItem item;

        public ViewHolder(View itemView, AlbumPickerListener listener) {
            super(itemView);
            this.context = itemView.getContext().getApplicationContext();
            this.listener = listener;

            ButterKnife.bind(this, itemView);
        }

        public void bind(AlbumItem item, Uri uri) {
            this.item = item;
            // TextUtils.isEmpty covers both null and empty, so either kind of title shows the
            // untitled string.
            String title = TextUtils.isEmpty(item.getTitle())
                        ? context.getString(R.string.album_title_untitled)
                        : item.getTitle();

            albumItem.setIcon(uri);
            albumItem.setTitle(title);
        }

        @OnClick(R.id.album_item)
        public void onAlbumItemClick() {
            if (listener != null) {
                // Reports only the album id, and uses the item from this holder's latest bind
                // call.
                listener.onAddToAlbumSelected(item.getId());
            }
        }
    }
}
