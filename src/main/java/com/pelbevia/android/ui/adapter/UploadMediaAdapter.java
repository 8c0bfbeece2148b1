/*
 * Shows a grid of local media files in which the user picks files that are not yet uploaded. The
 * grid is driven by an action mode that starts during construction. updateItems replaces both the
 * file list and the uploaded ids. On bind, uploaded files are dimmed with their checkbox hidden,
 * and other cells reflect the current selection. Each tap toggles the file in the selection and
 * invalidates the action mode; its prepare step then enables Done and shows the count. A menu
 * click passes a copy of the selection to the ActionModeListener.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.model.ContentType;
import com.pelbevia.android.util.ImageLoader;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.media.MediaFile;
import com.pelbevia.android.util.media.MediaType;
import com.pelbevia.android.util.media.MediaUtils;
import com.pelbevia.android.util.media.OriginalId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UploadMediaAdapter extends RecyclerView.Adapter<UploadMediaAdapter.ViewHolder> implements ActionMode.Callback {
    private final Context context;
    private final List<MediaFile> items = new ArrayList<>();
    /**
     * Ids of already uploaded files, matched against OriginalId.toString() of each item.
     */
    private final Set<String> uploadedIds = new HashSet<>();
    /**
     * Membership relies on MediaFile equals and hashCode. updateItems leaves this set untouched.
     */
    private Set<MediaFile> selectedFiles = new HashSet<>();
    private ActionModeListener<MediaFile> actionModeListener;

    /**
     * Null once the mode is destroyed, which makes handleItemClick skip invalidation.
     */
    private ActionMode actionMode;

    public UploadMediaAdapter(Context context, ActionModeListener<MediaFile> listener) {
        this.context = context;
        this.actionModeListener = listener;
        // The context must be a BaseActivity, or setupActionMode throws ClassCastException. The
        // action mode starts as soon as the adapter exists.
        setupActionMode();
    }

    public void updateItems(List<MediaFile> mediaFiles, Set<String> uploadedFilesIds) {
        items.clear();
        items.addAll(mediaFiles);

        uploadedIds.clear();
        uploadedIds.addAll(uploadedFilesIds);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.square_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MediaFile item = items.get(position);
        // The string form of the original id must match the format of the ids passed to
        // updateItems.
        boolean uploaded = uploadedIds.contains(item.getOriginalId().toString());
        loadThumbnail(holder, item);

        // Already uploaded files are dimmed and cannot be selected
        if (uploaded) {
            holder.mCheckBox.setVisibility(View.INVISIBLE);
            // Alpha 0x7f is 127 of 255, so uploaded cells draw at about half opacity against 0xff
            // for selectable ones.
            Util.setImageAlpha(holder.mImage, 0x7f);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            Util.setImageAlpha(holder.mImage, 0xff);
        }

        updateVideoIndicator(holder, item);

        // The progress bar is always hidden here.
        holder.mProgress.setVisibility(View.INVISIBLE);

        final boolean selected = selectedFiles.contains(item);
        holder.mCheckBox.setChecked(selected);
        Util.animateSelected(holder.mImage, selected);

        // The lambda captures this bind's item and uploaded flag. Rebinding replaces it, so a
        // recycled cell always acts on its current file.
        holder.mImage.setOnClickListener(v -> onItemClicked(uploaded, holder, item, v));
    }

    private void onItemClicked(boolean uploaded, ViewHolder holder, MediaFile mediaFile, View v) {
        // Taps on uploaded files are ignored, so they never enter the selection.
        if (!uploaded) {
            handleItemClick(holder.mCheckBox, holder.mImage, mediaFile);
        }
    }

    private void updateVideoIndicator(ViewHolder holder, MediaFile item) {
        if (item.getMediaType() == MediaType.Video) {
            holder.mVideoIndicatorContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mVideoIndicatorContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void loadThumbnail(ViewHolder holder, MediaFile item) {
        OriginalId originalId = item.getOriginalId();
        Uri localUri;
        // Images use a local uri built from the original id. Every other media type asks
        // MediaUtils for a thumbnail uri.
        if (item.getMediaType() == MediaType.Image) {
            localUri = MediaUtils.getLocalUriFromOrigId(originalId, item.getMediaType() == MediaType.Image ? ContentType.IMAGE : ContentType.VIDEO);
        } else {
            localUri = MediaUtils.getThumbnailUri(context, item.getMediaType(), originalId.getId());
        }
        // A missing uri becomes an empty Uri, so the loader is always called with a non-null
        // value.
        Uri uri = localUri != null ? localUri : Uri.parse("");
        ImageLoader.Loader.loadAspectFill(holder.mImage, context, uri);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tl_image)
        ImageView mImage;
        @BindView(R.id.tl_image_action_mode_checkbox)
        CheckBox mCheckBox;
        @BindView(R.id.tl_image_progress)
        ProgressBar mProgress;
        @BindView(R.id.upload_selector_video_indicator_container)
        ViewGroup mVideoIndicatorContainer;
        @BindView(R.id.thumb_video_duration_textView)
        TextView mVideoDurationTextView;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Toggles the file. For example, selecting A and B and then tapping A leaves only B, and the
     * invalidated mode then titles itself with a count of 1.
     */
    protected void handleItemClick(CheckBox checkBox, ImageView cell, MediaFile item) {
        if (selectedFiles.contains(item)) {
            checkBox.setChecked(false);
            Util.animateSelected(cell, false);
            selectedFiles.remove(item);
        } else {
            checkBox.setChecked(true);
            selectedFiles.add(item);
            Util.animateSelected(cell, true);
        }

        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    private void setupActionMode() {
        actionMode = ((BaseActivity) context).startActionMode(this);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Notifies the listener, inflates the Done menu and redraws every cell. Returning true
        // lets the mode start.
        actionModeListener.onActionModeCreated(mode, ActionModeType.UNSPECIFIED);
        mode.getMenuInflater().inflate(R.menu.done_contextual_toolbar, menu);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        int count = selectedFiles.size();
        MenuItem done = menu.findItem(R.id.done_menu);
        // Done is enabled only when at least one file is selected. Three selections format the
        // title resource with 3, and none gives an empty title.
        done.setEnabled(count > 0);
        String title = (count > 0) ? context.getString(R.string.toolbar_label_selected_formattable, count) : "";
        mode.setTitle(title);
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The listener gets a copy, so changes to the list it receives do not alter selectedFiles.
        actionModeListener.onActionItemClicked(mode, item, getSelectedFiles());
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared so later taps stop invalidating an ended mode. The selection itself is kept.
        actionMode = null;
        actionModeListener.onActionModeDestroyed();
    }

    private List<MediaFile> getSelectedFiles() {
        return new ArrayList<>(selectedFiles);
    }
}
