/*
 * Presenter contract for a ManageSettingsView that adds a single init call.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.feature.base.BasePresenter;

public interface IManageSettingsPresenter extends BasePresenter<ManageSettingsView> {
    void init();
}
