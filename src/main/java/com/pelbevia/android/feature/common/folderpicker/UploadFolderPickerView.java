/*
 * View side of the folder picker, receiving each loaded folder list.
 */
package com.pelbevia.android.feature.common.folderpicker;

import com.pelbevia.android.feature.base.BaseView;

public interface UploadFolderPickerView extends BaseView {
    void updateList(FolderPickerModel model);
}
