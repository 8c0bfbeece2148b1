/*
 * Presenter contract for a SyncFolderViewerView, started with a folder name, with lifecycle calls
 * and a per-folder sync toggle.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.feature.base.BasePresenter;

public interface ISyncFolderViewerPresenter extends BasePresenter<SyncFolderViewerView> {
    void init(String folderName);

    void pause();

    void onFolderSyncChanged(String folderName, boolean on);

    void resume();

    void destroy();
}
