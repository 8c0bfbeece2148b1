/*
 * Fills the sheet when its dialog is set up: it asks Util for the launchable apps that share text
 * and shows them in a four-column grid through ShareProvidersAdapter. The listener held by the
 * fragment is passed to the adapter at that point. It must therefore be set before setupDialog
 * runs, because setting it later does not reach the grid.
 */
package com.pelbevia.android.feature.album.share;

import android.app.Dialog;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.fragment.BaseBottomSheetDialogFragment;
import com.pelbevia.android.util.Util;

import java.util.ArrayList;

/**
 * Bottom sheet listing the installed apps that can send an album's link as text.
 */
public class AlbumShareChooserBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private ShareActionListener shareActionListener;

    public static AlbumShareChooserBottomSheetFragment newInstance() {
        return new AlbumShareChooserBottomSheetFragment();
    }

    public void setShareActionListener(ShareActionListener shareActionListener) {
        this.shareActionListener = shareActionListener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.fragment_timeline_share_chooser, null);
        dialog.setContentView(contentView);

        // The list is copied into an ArrayList because that is the type the adapter takes.
        ArrayList<ResolveInfo> providers = new ArrayList<>(Util.getLaunchableTextShareApps(getContext().getPackageManager()));
        RecyclerView providersView = contentView.findViewById(R.id.timeline_share_providers_recyclerView);
        providersView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The cast requires the hosting activity to be a BaseActivity.
        providersView.setAdapter(new ShareProvidersAdapter((BaseActivity) getActivity(), providers, shareActionListener));
    }
}
