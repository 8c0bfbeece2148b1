package com.pelbevia.android.feature.common.foldersync;

import com.pelbevia.android.feature.base.BaseView;
import com.pelbevia.android.util.media.MediaFolder;

import java.util.List;
import java.util.Set;

/**
 * Receives the full state on every change, not a difference.
 */
public interface FolderSyncView extends BaseView {

    /**
     * Folders can be switched only while automatic upload of photos or videos is on.
     */
    void update(List<MediaFolder> folders, Set<String> syncedFolderIds, boolean enabled);
}
