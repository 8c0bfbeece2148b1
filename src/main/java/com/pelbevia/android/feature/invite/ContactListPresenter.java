/*
 * Drives the invite-by-contacts screen. It loads contacts once contact permission is granted,
 * keeps the ordered list of picked contacts, and sends them as one invitation for an album. Each
 * change to the selection updates both the chip row and the enabled state of the invite button.
 * The invite result arrives as an InvitationEvent on the bus, which the presenter only hears while
 * registered, from onCreateView to onDestroyView. setView must be called before any callback that
 * touches the view.
 */
package com.pelbevia.android.feature.invite;

import android.support.annotation.NonNull;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.album.InviteCollaboratorInteractor;
import com.pelbevia.android.eventbus.InvitationEvent;
import com.pelbevia.android.feature.common.permission.PermissionStatus;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactListPresenter implements ContactSelectedListener, IContactsListPresenter<ContactListView> {

    private ContactListView view;

    /**
     * Kept in selection order so that getLastAddedContact returns the newest pick. Duplicates are
     * not filtered out, and remove drops only the first equal entry.
     */
    private List<Contact> selectedContacts = new ArrayList<>();

    @Inject
    ContactsProvider contactsProvider;

    @Inject
    Lazy<IAlbumManager> albumManager;


    @Inject
    Lazy<Bus> bus;

    @Inject
    Lazy<TrackerManager> trackerManager;

    @Inject
    InviteCollaboratorInteractor inviteInteractor;

    public ContactListPresenter() {
        // Injection happens in the constructor, so the fields can be used as soon as the object
        // exists.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(@NonNull ContactListView view) {
        this.view = view;
    }

    @Override
    public ContactListView getView() {
        return view;
    }

    @Override
    public void onCreateView() {
        bus.get().register(this);
    }

    @Override
    public void onDestroyView() {
        bus.get().unregister(this);
    }

    /**
     * Method is called after permission handling result.
     * @param lastPermissionStatus Latest permission status.
     */
    @Override
    public void onContactPermissionSet(PermissionStatus lastPermissionStatus) {
        // Any status other than GRANTED or DENIED_PERMANENTLY leaves the view as it is.
        if (lastPermissionStatus == PermissionStatus.GRANTED) {
            loadContacts();
        } else if (lastPermissionStatus == PermissionStatus.DENIED_PERMANENTLY) {
            showPermissionDeniedState();
        }
    }

    private void loadContacts() {
        List<Contact> contacts = contactsProvider.getContacts();
        // An empty contact list shows nothing new, so the view keeps whatever it already displays.
        if (!contacts.isEmpty()) {
            view.showContacts(contacts);
        }
    }

    private void showPermissionDeniedState() {
        view.showPermissionDeniedEmptyState();
    }

    @Override
    public void onContactSelected(Contact contact) {
        selectedContacts.add(contact);
        updateInviteButton();
        view.addContactChip(contact);
    }

    @Override
    public void onContactUnselected(Contact contact) {
        selectedContacts.remove(contact);
        updateInviteButton();
        view.removeContactChip(contact);
    }

    @Override
    public void onInviteClicked(String albumId, String message) {
        view.showProgress(true, selectedContacts.size());
        InviteCollaboratorInteractor.Parameters parameters = new InviteCollaboratorInteractor.Parameters(albumId, selectedContacts, message);
        inviteInteractor.execute(new BaseCompletableSubscriber(), parameters);

        // Tracking runs as soon as the request is started, before its result is known.
        trackInviteSent();
    }

    private void trackInviteSent() {
        trackerManager.get().trackCollaborativeAlbumInviteSent();
    }

    @Override
    public Contact getLastAddedContact() {
        if(selectedContacts != null && !selectedContacts.isEmpty()) {
            return selectedContacts.get(selectedContacts.size() - 1);
        }
        return null;
    }

    @Subscribe
    public void onEvent(InvitationEvent event) {
        view.showProgress(false, 0);
        // The reported count is the size of the selection when the event arrives; for example,
        // three selected chips give onInviteSuccess(3).
        int inviteCount = selectedContacts.size();
        if (event.getError() == null) {
            view.onInviteSuccess(inviteCount);
        } else {
            view.showError(event.getError(), inviteCount);
        }
    }

    private void updateInviteButton() {
        view.enableInviteButton(!selectedContacts.isEmpty());
    }
}
