package com.pelbevia.android.feature.onboarding;

import com.pelbevia.android.data.upload.UploadMetaDataSource.UploadSettings;
import com.pelbevia.android.util.media.MediaFile;

import java.util.List;
import java.util.Set;

/**
 * Saves the upload choice made in onboarding, marks onboarding as shown and moves the view on.
 */
public interface IOnboardingActivityPresenter {

    void setView(OnboardingActivityView view);

    OnboardingActivityView getView();

    /**
     * The only caller shown passes settings and folder ids taken together from a single Loaded
     * state, so the two always match.
     */
    void saveAutoUploadSettings(UploadSettings uploadSettings, Set<String> selectedFolderIds);

    void startManualUpload(List<MediaFile> selectedItems);

    /**
     * Leaves onboarding with automatic upload off.
     */
    void confirmSettings();
}
