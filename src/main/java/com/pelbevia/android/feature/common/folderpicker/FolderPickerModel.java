/*
 * Holds the media folders to show in the upload folder picker; the given list is stored and
 * returned as the same reference, not copied.
 */
package com.pelbevia.android.feature.common.folderpicker;

import android.support.annotation.NonNull;

import com.pelbevia.android.util.media.MediaFolder;

import java.util.List;

class FolderPickerModel {
    @NonNull
    private final List<MediaFolder> mediaFolders;

    public FolderPickerModel(@NonNull List<MediaFolder> mediaFolders) {
        this.mediaFolders = mediaFolders;
    }

    @NonNull
    public List<MediaFolder> getMediaFolders() {
        return mediaFolders;
    }
}
