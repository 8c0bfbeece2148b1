/*
 * Shows a grid of images from a list of Uris in a RecyclerView. setItems replaces the whole list
 * and refreshes every row. Each row inflates the square image layout, and its ViewHolder hides the
 * checkbox and progress views once. Each bind then loads one Uri into the thumbnail with
 * aspect-fill scaling.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.R;
import com.pelbevia.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SyncFolderViewerAdapter extends RecyclerView.Adapter<SyncFolderViewerAdapter.ViewHolder> {

    /**
     * The adapter owns this list. setItems copies the entries in, so later changes to the caller's
     * list are not seen.
     */
    private final List<Uri> items = new ArrayList<>();

    public void setItems(List<Uri> items) {
        // If the argument is null, addAll throws after the old items have already been cleared.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public SyncFolderViewerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_image, parent, false);
        return new SyncFolderViewerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SyncFolderViewerAdapter.ViewHolder holder, int position) {
        holder.bindModel(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final Context context;

        @BindView(R.id.tl_image)
        ImageView thumbnail;

        @BindView(R.id.tl_image_action_mode_checkbox)
        CheckBox checkbox;

        @BindView(R.id.tl_image_progress)
        ProgressBar progress;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. It must run before the visibility calls below, which
            // would otherwise use null fields.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();

            // These views are hidden once per holder and never shown again by this adapter, so
            // recycled rows stay without them.
            checkbox.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }

        public void bindModel(Uri imageUri) {
            // A null entry is replaced with a parsed Uri so the loader is never given null.
            if (imageUri == null) {
                imageUri = Uri.parse("");
            }

            ImageLoader.Loader.loadAspectFill(thumbnail, context, imageUri);
        }
    }
}
