package com.pelbevia.android.feature.account;

import com.pelbevia.android.manager.interfaces.ISocialImportManager;

/**
 * Presenter of the settings menu. Loading the social import status here gives the social import
 * screen its sources before the user opens it.
 */
public class ManageSettingsPresenter implements IManageSettingsPresenter {

    private final ISocialImportManager socialImportManager;

    private ManageSettingsView view;

    public ManageSettingsPresenter(ISocialImportManager socialImportManager) {
        this.socialImportManager = socialImportManager;
    }

    @Override
    public void setView(ManageSettingsView view) {
        this.view = view;
    }

    @Override
    public ManageSettingsView getView() {
        return view;
    }

    @Override
    public void init() {
        // This only starts the fetch; nothing here waits for or reads its result, and the view is
        // not touched.
        socialImportManager.fetchSocialImportStatus();
    }
}
