package com.pelbevia.android.feature.common.foldersync;

import com.pelbevia.android.feature.base.BasePresenter;
import com.pelbevia.android.util.media.MediaFolder;

/**
 * Presenter for the list of device folders chosen for automatic upload.
 */
public interface IFolderSyncPresenter extends BasePresenter<FolderSyncView> {
    /**
     * Pair init with destroy. Calling init twice without destroy keeps two subscriptions.
     */
    void init();

    void onFolderSyncChanged(MediaFolder mediaFolder, boolean isSynced);

    void destroy();
}
