/*
 * Callback contract for a view that an album-creation presenter drives. The presenter starts
 * creation from selected item keys, toggles a progress dialog, and reports success or failure for
 * creating or editing an album. The tag constants name the sheet and dialogs it shows.
 */
package com.pelbevia.android.feature.timeline;

import com.pelbevia.android.feature.base.BaseView;
import com.pelbevia.android.model.AlbumItem;

import java.util.ArrayList;

public interface AlbumCreatorView extends BaseView {
    String TAG_FRAGMENT_ALBUM_SHEET = "com.pelbevia.android.TAG_CREATE_ALBUM_SHEET";
    String TAG_DIALOG_CREATE_ALBUM = "com.pelbevia.android.tag.TAG_DIALOG_CREATE_ALBUM";
    String TAG_DIALOG_SAVE_EDIT = "com.pelbevia.android.tag.TAG_DIALOG_SAVE_EDIT";

    void showAlbumProgressDialog(boolean show);
    void createAlbumClicked(ArrayList<String> selectedItems);
    void onAlbumCreationSuccess(AlbumItem albumItem);
    void showAlbumCreationError();
    void onAlbumEditSuccess(AlbumItem albumItem);
    void showAlbumEditError();
}
