/*
 * Shows a bottom sheet with one action, removing a collaborator, and reports a tap through the
 * nested CollaboratorPermissionSelectedListener. The listener is set on the instance and read when
 * the remove row is tapped. With no listener set, the tap does nothing, and no code here closes
 * the sheet.
 */
package com.pelbevia.android.feature.album.share;

import android.app.Dialog;
import android.view.View;

import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseBottomSheetDialogFragment;

/**
 * Bottom sheet with what can be done to one collaborator of an album.
 */
public class CollaboratorPermissionOptionsBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private CollaboratorPermissionSelectedListener listener;

    public static CollaboratorPermissionOptionsBottomSheetFragment newInstance() {
        return new CollaboratorPermissionOptionsBottomSheetFragment();
    }

    public void setPermissionOptionSelectedListener(CollaboratorPermissionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_collaborator_permission_options, null);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.collaborator_option_remove).setOnClickListener(v -> {
            if (listener != null) listener.onRemoveSelected();
        });
    }

    /**
     * Removal is the only callback, and the sheet does not dismiss itself when it fires.
     */
    public interface CollaboratorPermissionSelectedListener {
        void onRemoveSelected();
    }
}
