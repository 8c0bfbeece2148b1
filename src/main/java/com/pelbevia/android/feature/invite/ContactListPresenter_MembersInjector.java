/*
 * Fills the five injected fields of a ContactListPresenter from providers held since construction.
 * injectMembers sets them all. The contacts provider and the invite interactor are fetched right
 * away. The album manager, bus and tracker are each wrapped with DoubleCheck.lazy, so each is
 * fetched on its first get() and then reused by that presenter. Each static inject method sets one
 * field from a provider passed in.
 */
package com.pelbevia.android.feature.invite;

import com.pelbevia.android.domain.interactor.album.InviteCollaboratorInteractor;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ContactListPresenter_MembersInjector implements MembersInjector<ContactListPresenter> {
  private final Provider<ContactsProvider> contactsProviderProvider;

  private final Provider<IAlbumManager> albumManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<InviteCollaboratorInteractor> inviteInteractorProvider;

  public ContactListPresenter_MembersInjector(
      Provider<ContactsProvider> contactsProviderProvider,
      Provider<IAlbumManager> albumManagerProvider,
      Provider<Bus> busProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<InviteCollaboratorInteractor> inviteInteractorProvider) {
    // Each assert runs only when assertions are enabled, so otherwise a null provider gets through
    // construction.
    assert contactsProviderProvider != null;
    this.contactsProviderProvider = contactsProviderProvider;
    assert albumManagerProvider != null;
    this.albumManagerProvider = albumManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
    assert inviteInteractorProvider != null;
    this.inviteInteractorProvider = inviteInteractorProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector through the MembersInjector type.
   */
  public static MembersInjector<ContactListPresenter> create(
      Provider<ContactsProvider> contactsProviderProvider,
      Provider<IAlbumManager> albumManagerProvider,
      Provider<Bus> busProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<InviteCollaboratorInteractor> inviteInteractorProvider) {
    return new ContactListPresenter_MembersInjector(
        contactsProviderProvider,
        albumManagerProvider,
        busProvider,
        trackerManagerProvider,
        inviteInteractorProvider);
  }

  @Override
  public void injectMembers(ContactListPresenter instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactsProvider = contactsProviderProvider.get();
    // DoubleCheck.lazy builds a new wrapper for each presenter, so two presenters injected by this
    // injector each call the provider on first use; whether they receive the same object depends
    // on the provider.
    instance.albumManager = DoubleCheck.lazy(albumManagerProvider);
    instance.bus = DoubleCheck.lazy(busProvider);
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
    instance.inviteInteractor = inviteInteractorProvider.get();
  }

  public static void injectContactsProvider(
      ContactListPresenter instance, Provider<ContactsProvider> contactsProviderProvider) {
    instance.contactsProvider = contactsProviderProvider.get();
  }

  public static void injectMAlbumManager(
      ContactListPresenter instance, Provider<IAlbumManager> albumManagerProvider) {
    instance.albumManager = DoubleCheck.lazy(albumManagerProvider);
  }

  /**
   * This takes a provider rather than a Lazy, so it gives the same deferred, cached behaviour as
   * injectMembers.
   */
  public static void injectMBus(ContactListPresenter instance, Provider<Bus> busProvider) {
    instance.bus = DoubleCheck.lazy(busProvider);
  }

  public static void injectMTrackerManager(
      ContactListPresenter instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }

  public static void injectInviteCollaboratorInteractor(
      ContactListPresenter instance,
      Provider<InviteCollaboratorInteractor> inviteCollaboratorInteractorProvider) {
    instance.inviteInteractor = inviteCollaboratorInteractorProvider.get();
  }
}
