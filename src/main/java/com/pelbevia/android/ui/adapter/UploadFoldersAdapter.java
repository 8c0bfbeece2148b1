/*
 * Lists device media folders, each row with a title, a file count and a thumbnail, and reports the
 * bucket id of a tapped folder to the listener. updateItems replaces the list and redraws it.
 * onCreateViewHolder gives every holder the same listener, context and CompositeDisposable. When a
 * holder is bound, it runs the folder lookups on the io scheduler and applies the results on the
 * main thread. It registers each subscription in the shared container, so detaching the adapter
 * from its RecyclerView cancels every pending load at once.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.CustomSwitch;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.ImageLoader;
import com.pelbevia.android.util.media.MediaFile;
import com.pelbevia.android.util.media.MediaFolder;
import com.pelbevia.android.util.media.MediaUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadFoldersAdapter extends RecyclerView.Adapter<UploadFoldersAdapter.ViewHolder> {
    /**
     * Copied from the caller's list in updateItems, so later changes to that list do not reach the
     * adapter.
     */
    private final List<MediaFolder> folders = new ArrayList<>();
    private final Context context;
    private OnFolderClickListener clickListener;

    /**
     * One container for every holder's in-flight loads, so a single dispose cancels them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public interface OnFolderClickListener {
        void onFolderClick(String id);
    }

    public UploadFoldersAdapter(Context context, OnFolderClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    /**
     * Clears first and then copies, so an empty input list leaves zero rows. notifyDataSetChanged
     * rebinds every visible row.
     */
    public void updateItems(List<MediaFolder> mediaFolders) {
        folders.clear();
        folders.addAll(mediaFolders);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.folder_syncing_list_item, parent, false);
        return new ViewHolder(view, clickListener, context, disposables);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final MediaFolder mediaFolder = folders.get(position);
        viewHolder.bind(mediaFolder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels the background loads so their callbacks stop updating rows once the list is
        // gone.
        disposables.dispose();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.folder_thumbnail)
        ImageView folderThumbnail;
        @BindView(R.id.folder_name)
        TextView folderTitle;
        @BindView(R.id.folder_sync_switch)
        CustomSwitch folderSyncSwitch;
        @BindView(R.id.folder_item_count)
        TextView folderItemCount;
        private OnFolderClickListener clickListener;
        private MediaFolder folder;
        private Context context;
        private CompositeDisposable disposables;
        /**
         * This holder's current subscriptions. The next bind removes them from the shared
         * container, and CompositeDisposable.remove also disposes them, so a recycled row never
         * receives results for its previous folder.
         */
        private Disposable thumbnailLoad;
        private Disposable countLoad;

        public ViewHolder(View itemView, OnFolderClickListener clickListener, Context context, CompositeDisposable disposables) {
            super(itemView);
            this.clickListener = clickListener;
            this.context = context;
            this.disposables = disposables;
            // Fills the @BindView fields and wires the row click to onClick. bind depends on this
            // having run.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every rebind; loads still running from an earlier bind of a recycled holder
         * are cancelled first.
         */
        private void bind(MediaFolder mediaFolder) {
            if (thumbnailLoad != null) disposables.remove(thumbnailLoad);
            if (countLoad != null) disposables.remove(countLoad);
            // Reset so that a bind which skips the thumbnail load does not later remove an old,
            // already-removed subscription again.
            thumbnailLoad = null;
            countLoad = null;
            folder = mediaFolder;
            folderTitle.setText(mediaFolder.getBucketDisplayName());
            // The sync switch is always hidden in this list and the count is always shown.
            folderSyncSwitch.setVisibility(View.GONE);
            folderItemCount.setVisibility(View.VISIBLE);

            // Only a SecurityException thrown while building the chains is caught here; errors
            // inside the io callables reach the error handler passed to subscribe.
            try {
                // Without a cached thumbnail, look up the most recent file of the folder to build one
                if (mediaFolder.getThumbnailUri() == null) {
                    // subscribeOn(io) runs the callable off the main thread wherever it sits in
                    // the chain, and observeOn delivers the result on the main thread so views can
                    // be touched. A null result from the callable reaches the error handler as an
                    // exception.
                    thumbnailLoad = Flowable.fromCallable(() -> loadMediaFile(mediaFolder))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(mediaFile -> showThumbnail(mediaFolder, mediaFile),
                                    e -> DevLog.e("Unable to load folder image"));
                    disposables.add(thumbnailLoad);
                }

                // The count shown is the size of the returned list: a folder holding 12 files
                // displays "12".
                countLoad = Flowable.fromCallable(() -> loadMediaFiles(mediaFolder))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::showItemCount,
                                e -> DevLog.e("Unable to load folder files"));
                disposables.add(countLoad);

            } catch (SecurityException e) {
                DevLog.e("Unable to load folder image due permission");
            }
        }

        /**
         * Runs on an io thread and queries the folder's most recent file by its content id.
         */
        private MediaFile loadMediaFile(MediaFolder mediaFolder) throws Exception {
            return MediaUtils.getMediaFile(context, mediaFolder.getMostRecentContentId());
        }

        private void showThumbnail(MediaFolder mediaFolder, MediaFile mediaFile) throws Exception {
            if (mediaFile != null) {
                // The thumbnail uri comes from the file's media type plus the folder's most recent
                // content id.
                Uri uri = MediaUtils.getThumbnailUri(context, mediaFile.getMediaType(), mediaFolder.getMostRecentContentId());
                loadThumbnail(uri);
            }
        }

        private List<MediaFile> loadMediaFiles(MediaFolder mediaFolder) throws Exception {
            // Runs on an io thread and fetches every file in the folder's bucket.
            return MediaUtils.getMediaFiles(context, mediaFolder.getBucketId());
        }

        private void showItemCount(List<MediaFile> mediaFiles) throws Exception {
            folderItemCount.setText(String.valueOf(mediaFiles.size()));
        }

        private void loadThumbnail(Uri uri) {
            // With no uri the loader is not called at all.
            if (uri == null) return;
            ImageLoader.Loader.loadAspectFill(folderThumbnail, context, uri);
        }

        @OnClick(R.id.folder_list_item_layout)
        public void onClick() {
            // Reports the bucket id of the folder from this holder's latest bind.
            clickListener.onFolderClick(folder.getBucketId());
        }
    }
}
