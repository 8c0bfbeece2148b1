/*
 * Defines the contract for the presenter of a single content item screen, bound to a ContentView
 * through BasePresenter. onCreateView and onDestroyView bracket its use, and the action methods
 * start flows that report back through the view.
 */
package com.pelbevia.android.feature.timeline;

import android.os.Bundle;

import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.data.model.EditedImage;
import com.pelbevia.android.feature.base.BasePresenter;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.model.EditStatus;

import ly.img.android.sdk.models.state.manager.SettingsList;

public interface IContentPresenter<V extends ContentView> extends BasePresenter<V> {

    void setAlbumId(String albumId);

    void onCreateView(Bundle arguments);

    void onDestroyView();

    void showInfo();

    void prepareShare();

    void preparePrint();

    void prepareEdit();

    /**
     * The tag chooses what happens once the content is ready, for example share, print, edit or
     * save.
     */
    void prepareContentDownload(String requestTag);

    void downloadContent(ContentDetails contentDetails, @ContentDetailsManager.RequestTag String requestTag);

    void onPrintShopClicked();

    void prepareDeletion();

    void addTag();

    void deleteConfirmed();

    /**
     * Stores the editor state and the edited image for the current item.
     */
    void saveEdit(SettingsList imageEditorState, EditedImage image);

    void setEditStatus(EditStatus status);
}
