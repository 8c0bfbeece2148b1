/*
 * Adds public sharing to AlbumCreatorView: a share link, sharing photo files, and progress
 * reporting while the photos are prepared.
 */
package com.pelbevia.android.feature.timeline;

import android.net.Uri;

import java.util.ArrayList;

public interface PublicAlbumCreatorView extends AlbumCreatorView {
    /**
     * The tags identify the link-generation, share-content and preparing-photos dialogs, so each
     * one can be found or dismissed later.
     */
    String TAG_DIALOG_GENERATE_SHARE_LINK = "com.pelbevia.android.tag.TAG_DIALOG_GENERATE_SHARE";
    String TAG_DIALOG_SHARE_CONTENT = "com.pelbevia.android.tag.DIALOG_SHARE_MULTIPLE_CONTENT";
    String TAG_DIALOG_PREPARING_PHOTOS = "com.pelbevia.android.tag.TAG_DIALOG_PREPARING_PHOTOS";

    void showShareLinkSheet(String sharableLink);

    void sharePhotoFiles(ArrayList<String> photoPaths);

    void showShareLinkProgressDialog(boolean show);

    void shareWithLink(ArrayList<String> photoPaths);

    void showPreparingPhotosProgress(boolean show);

    void updatePreparingPhotosProgress(int progressStatus);

    void onPhotosUrisAvailable(ArrayList<Uri> photoUris);
}
