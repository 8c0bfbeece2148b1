/*
 * View contract the media picker presenter uses to push the loaded media files, together with a
 * set of string ids, to the screen.
 */
package com.pelbevia.android.feature.common.mediapicker;

import com.pelbevia.android.feature.base.BaseView;
import com.pelbevia.android.util.media.MediaFile;

import java.util.List;
import java.util.Set;

public interface UploadMediaPickerView extends BaseView {

    void updateList(List<MediaFile> mediaFiles, Set<String> mediumIdToAlbumId);
}
