/*
 * Shows the album's share options in a bottom sheet and forwards each tap to one
 * AlbumShareMenuListener. newInstance stores the owner flag in the fragment arguments, and
 * setupDialog reads it to decide whether the settings row is shown. The listener is a plain field
 * read at tap time, so it can be set before or after the sheet appears.
 */
package com.pelbevia.android.feature.album.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseBottomSheetDialogFragment;

/**
 * Bottom sheet with the album's share options: invite people, share the link and, for the album's
 * owner, the share settings.
 */
public class AlbumShareOptionsBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private static final String ARG_IS_OWNER = "AlbumShareOptionsBottomSheetFragment.ARG_IS_OWNER";

    private AlbumShareMenuListener listener;

    /**
     * Use this factory rather than the constructor, so the owner flag is in the arguments; without
     * them getArguments in setupDialog returns null.
     */
    public static AlbumShareOptionsBottomSheetFragment newInstance(boolean isOwner) {
        AlbumShareOptionsBottomSheetFragment fragment = new AlbumShareOptionsBottomSheetFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_OWNER, isOwner);
        fragment.setArguments(args);
        return fragment;
    }

    public void setShareOptionsSelectedListener(AlbumShareMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_album_share_options, null);
        dialog.setContentView(contentView);

        View settings = contentView.findViewById(R.id.share_option_settings);
        // GONE leaves no gap for a non-owner, and a gone row cannot receive taps, so its click
        // listener below never fires.
        settings.setVisibility(getArguments().getBoolean(ARG_IS_OWNER) ? View.VISIBLE : View.GONE);
        // The listener decides when the sheet closes; a tap without one does nothing.
        contentView.findViewById(R.id.share_option_invite).setOnClickListener(v -> {
            if (listener != null) listener.onInviteClicked();
        });
        contentView.findViewById(R.id.share_option_link).setOnClickListener(v -> {
            if (listener != null) listener.onShareLinkClicked();
        });
        settings.setOnClickListener(v -> {
            if (listener != null) listener.onShareSettingsClicked();
        });
    }
}
