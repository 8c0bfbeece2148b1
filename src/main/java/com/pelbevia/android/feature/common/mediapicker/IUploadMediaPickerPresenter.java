/*
 * Presenter contract for the upload media picker: attach a view, load one bucket by its id with
 * init, and release everything with destroy.
 */
package com.pelbevia.android.feature.common.mediapicker;

import com.pelbevia.android.feature.base.BasePresenter;

public interface IUploadMediaPickerPresenter extends BasePresenter<UploadMediaPickerView> {

    void init(String bucketId);

    void destroy();
}
