/*
 * Binds a list of ResolveInfo entries to grid cells, loading each entry's icon and label through
 * the activity's PackageManager when the cell is bound. The adapter keeps the list and the
 * listener passed to its constructor and reads the list on every count and bind. A tap hands the
 * bound ResolveInfo to the ShareActionListener unchanged.
 */
package com.pelbevia.android.feature.album.share;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Grid cells of the apps that can share a link: each shows the app's icon and label, and a tap
 * hands that app to the listener.
 */
public class ShareProvidersAdapter extends RecyclerView.Adapter<ShareProvidersAdapter.ViewHolder> {

    private final BaseActivity activity;
    private final ArrayList<ResolveInfo> shareProviders;
    private final ShareActionListener listener;

    public ShareProvidersAdapter(BaseActivity activity, ArrayList<ResolveInfo> shareProviders, ShareActionListener listener) {
        this.activity = activity;
        this.shareProviders = shareProviders;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated against the parent but not attached to it, so the grid can apply
        // its own layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_share_provider, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click lambda captures this entry; when a holder is recycled, its next bind sets a
        // new listener that replaces the old one.
        final ResolveInfo provider = shareProviders.get(position);
        PackageManager pm = activity.getPackageManager();
        holder.icon.setImageDrawable(provider.loadIcon(pm));
        holder.label.setText(provider.loadLabel(pm));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShareActionSelected(provider);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return shareProviders == null ? 0 : shareProviders.size();
    }

    /**
     * Finds the icon and label views once per cell, so later binds do not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_provider_icon);
            label = itemView.findViewById(R.id.share_provider_label);
        }
    }
}
