/*
 * Callbacks a presenter uses to drive a folder-viewer screen: toggling the loading indicator and
 * replacing the list of thumbnail URIs.
 */
package com.pelbevia.android.feature.account;

import android.net.Uri;

import com.pelbevia.android.feature.base.BaseView;

import java.util.List;

public interface SyncFolderViewerView extends BaseView {
    void showLoading();

    void hideLoading();

    void updateList(List<Uri> uris);
}
