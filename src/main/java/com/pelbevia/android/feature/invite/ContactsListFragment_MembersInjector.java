/*
 * Dagger member injector for the contacts fragment. It fills the base fragment's event bus and
 * then this fragment's presenter from their providers. A null instance is rejected.
 */
package com.pelbevia.android.feature.invite;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsListFragment_MembersInjector
    implements MembersInjector<ContactsListFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IContactsListPresenter> presenterProvider;

  public ContactsListFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<IContactsListPresenter> presenterProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactsListFragment> create(
      Provider<Bus> busProvider, Provider<IContactsListPresenter> presenterProvider) {
    return new ContactsListFragment_MembersInjector(busProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ContactsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first through the base fragment's injector, then the
    // presenter.
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // Asks the provider for a presenter on each injection; whether the instance is shared depends
    // on how the provider is bound.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, leaving the bus untouched.
   */
  public static void injectPresenter(
      ContactsListFragment instance, Provider<IContactsListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
