/*
 * Presenter for the upload folder picker: init starts loading folders, destroy stops it.
 */
package com.pelbevia.android.feature.common.folderpicker;

import com.pelbevia.android.feature.base.BasePresenter;

public interface IUploadFolderPickerPresenter extends BasePresenter<UploadFolderPickerView> {
    void init();

    void destroy();
}
