/*
 * Shows a list of media folders, each row with a thumbnail, a name and a sync switch, and reports
 * row taps and switch changes to optional listeners. Callers push in the folder list, the set of
 * checked bucket ids and an enabled flag, and each setter replaces that state and redraws every
 * row. At bind time a row's switch shows on when its folder's bucket id is in the checked set. A
 * folder without a thumbnail gets one from its most recent content item, and that thumbnail is
 * stored on the folder itself.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.CustomSwitch;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.ImageLoader;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.media.MediaFile;
import com.pelbevia.android.util.media.MediaFolder;
import com.pelbevia.android.util.media.MediaUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

    private final List<MediaFolder> folders = new ArrayList<>();
    /**
     * Bucket ids whose switch shows on, matched against MediaFolder.getBucketId in
     * onBindViewHolder; this is a copy, so later edits to the caller's set don't appear until
     * setCheckedFolderIds runs again.
     */
    private final Set<String> checkedFolderIds = new HashSet<>();
    private OnFolderClicked folderClickedListener;
    private OnFolderChecked folderCheckedListener;
    /**
     * Starts false, so rows render disabled with a dimmed thumbnail until setEnabled(true) is
     * called.
     */
    private boolean enabled;

    /**
     * Copies the given list rather than keeping it, so the adapter's contents change only through
     * this call; a null list throws in addAll.
     */
    public void setFolders(List<MediaFolder> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    public void setCheckedFolderIds(Set<String> ids) {
        this.checkedFolderIds.clear();
        this.checkedFolderIds.addAll(ids);
        notifyDataSetChanged();
    }

    public void setFolderClickedListener(OnFolderClicked folderClickedListener) {
        this.folderClickedListener = folderClickedListener;
    }

    public void setFolderCheckedListener(OnFolderChecked folderCheckedListener) {
        this.folderCheckedListener = folderCheckedListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_syncing_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaFolder mediaFolder = folders.get(position);
        boolean selected = checkedFolderIds.contains(mediaFolder.getBucketId());
        holder.bind(enabled, mediaFolder, selected, folderClickedListener, folderCheckedListener);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Returns the row position as the id, so an id names a slot rather than a folder; after
     * setFolders reorders the list, the same id refers to a different folder.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        // region bound views

        private final Context context;

        /**
         * Main-thread handler that delays switch callbacks; one handler serves every bind of this
         * holder.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @BindView(R.id.folder_thumbnail)
        ImageView folderThumbnail;

        @BindView(R.id.folder_name)
        TextView folderTitle;

        @BindView(R.id.folder_sync_switch)
        CustomSwitch folderSwitch;

        // endregion

        public void bind(boolean enabled, MediaFolder mediaFolder, boolean selected,
                         OnFolderClicked folderClicked, OnFolderChecked folderChecked) {

            // The thumbnail is resolved once and stored on the folder, so later binds skip the
            // media query; if no file is found, the uri stays null and the query repeats on every
            // bind.
            if(mediaFolder.getThumbnailUri() == null) {
                try {
                    MediaFile mostRecentFile = MediaUtils.getMediaFile(context, mediaFolder.getMostRecentContentId());
                    if(mostRecentFile != null) {
                        Uri uri = MediaUtils.getThumbnailUri(context, mostRecentFile.getMediaType(), mediaFolder.getMostRecentContentId());
                        mediaFolder.setThumbnailUri(uri);
                    }
                } catch (SecurityException e) {
                    DevLog.e("Unable to load folder image due permission");
                }
            }

            folderTitle.setText(mediaFolder.getBucketDisplayName());
            loadThumbnail(mediaFolder.getThumbnailUri());

            folderSwitch.setChecked(selected, false);
            // The listener is replaced on every bind, so a recycled holder reports the folder it
            // now shows rather than the one it showed before; the callback runs 100 ms later on
            // the main thread instead of directly.
            folderSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                handler.postDelayed(() -> notifyFolderChecked(folderChecked, mediaFolder, isChecked),
                        100);
            });
            // Like the switch listener, this click listener is rebound each time so it captures
            // the current folder.
            itemView.setOnClickListener(view ->
                    notifyFolderClicked(folderClicked, mediaFolder, view));

            // Disabling reaches the switch, the row and the title, and the thumbnail alpha drops
            // from 255 to 127, about half opacity.
            folderSwitch.setEnabled(enabled);
            itemView.setEnabled(enabled);
            folderTitle.setEnabled(enabled);
            Util.setImageAlpha(folderThumbnail, enabled ? 255 : 127);
        }

        /**
         * Both listeners are optional; when one is not set, the event is dropped.
         */
        private static void notifyFolderChecked(OnFolderChecked listener, MediaFolder folder, boolean isChecked) {
            if(listener != null) listener.onFolderChecked(folder, isChecked);
        }

        private static void notifyFolderClicked(OnFolderClicked listener, MediaFolder folder, View view) {
            if(listener != null) listener.onFolderClicked(folder);
        }

        private void loadThumbnail(Uri uri) {
            if(uri == null) return;

            ImageLoader.Loader.loadAspectFill(folderThumbnail, context, uri);
        }
    }

    /**
     * Called with the folder of the tapped row.
     */
    public interface OnFolderClicked {
        void onFolderClicked(MediaFolder folder);
    }

    /**
     * Called with the folder and the switch's new state, 100 ms after the switch changes.
     */
    public interface OnFolderChecked {
        void onFolderChecked(MediaFolder folder, boolean isChecked);
    }

}
