/*
 * Presenter contract for the contact invite screen: view creation and teardown hooks, the contacts
 * permission result, the invite action and the last added contact used for undo.
 */
package com.pelbevia.android.feature.invite;

import com.pelbevia.android.feature.base.BasePresenter;
import com.pelbevia.android.feature.common.permission.PermissionStatus;

public interface IContactsListPresenter<V extends ContactListView> extends BasePresenter<V> {

    void onCreateView();

    void onInviteClicked(String albumId, String message);

    void onContactPermissionSet(PermissionStatus permissionStatus);

    /**
     * May return null; the fragment checks before using it.
     */
    Contact getLastAddedContact();

    void onDestroyView();
}
