/*
 * The view side of the contact invite screen, which shows contacts, chips, invite progress and
 * results. Each count argument carries the number of contacts being invited.
 */
package com.pelbevia.android.feature.invite;

import com.pelbevia.android.feature.base.BaseView;

import java.util.List;

public interface ContactListView extends BaseView {

    String TAG_DIALOG_PROGRESS_INVITE = "com.pelbevia.android.ContactListView.TAG_DIALOG_PROGRESS_INVITE";

    void showContacts(List<Contact> contacts);

    void addContactChip(Contact contact);

    void removeContactChip(Contact lastAddedContact);

    void showProgress(boolean visible, int count);

    void showError(Throwable error, int count);

    void onInviteSuccess(int inviteCount);

    void enableInviteButton(boolean enable);

    void showPermissionDeniedEmptyState();
}
