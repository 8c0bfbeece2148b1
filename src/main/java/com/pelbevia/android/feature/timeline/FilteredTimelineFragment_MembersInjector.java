/*
 * Fills the injected fields of a FilteredTimelineFragment from Dagger providers. Each field is
 * wrapped with DoubleCheck.lazy, so its provider is called at most once per field, on the first
 * get(). The bus field is set through the base fragment injector, and the static methods set
 * single presenter fields.
 */
package com.pelbevia.android.feature.timeline;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.presenters.interfaces.IFilteredTimelinePresenter;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FilteredTimelineFragment_MembersInjector
    implements MembersInjector<FilteredTimelineFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  /**
   * This one provider feeds two fields, mMultiSelectionPresenter and multiselectTimelinePresenter.
   */
  private final Provider<IMultiselectTimelinePresenter> mMultiSelectionPresenterProvider;

  private final Provider<IFilteredTimelinePresenter> mPresenterProvider;

  public FilteredTimelineFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IMultiselectTimelinePresenter> mMultiSelectionPresenterProvider,
      Provider<IFilteredTimelinePresenter> mPresenterProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // without any check.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert albumCreatorPresenterProvider != null;
    this.albumCreatorPresenterProvider = albumCreatorPresenterProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert mMultiSelectionPresenterProvider != null;
    this.mMultiSelectionPresenterProvider = mMultiSelectionPresenterProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FilteredTimelineFragment> create(
      Provider<Bus> busProvider,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IMultiselectTimelinePresenter> mMultiSelectionPresenterProvider,
      Provider<IFilteredTimelinePresenter> mPresenterProvider) {
    return new FilteredTimelineFragment_MembersInjector(
        busProvider,
        albumCreatorPresenterProvider,
        userPreferencesManagerProvider,
        mMultiSelectionPresenterProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(FilteredTimelineFragment instance) {
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    instance.albumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenterProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    // These two fields get separate Lazy wrappers around the same provider. Each wrapper calls the
    // provider once on its own first get().
    instance.mMultiSelectionPresenter = DoubleCheck.lazy(mMultiSelectionPresenterProvider);
    instance.filteredTimelinePresenter = DoubleCheck.lazy(mPresenterProvider);
    instance.multiselectTimelinePresenter = DoubleCheck.lazy(mMultiSelectionPresenterProvider);
  }

  /**
   * Replaces only the filter presenter field, wrapping the provider in a new Lazy.
   */
  public static void injectMPresenter(
      FilteredTimelineFragment instance, Provider<IFilteredTimelinePresenter> mPresenterProvider) {
    instance.filteredTimelinePresenter = DoubleCheck.lazy(mPresenterProvider);
  }

  public static void injectMMultiSelectionPresenter(
      FilteredTimelineFragment instance,
      Provider<IMultiselectTimelinePresenter> mMultiSelectionPresenterProvider) {
    instance.multiselectTimelinePresenter = DoubleCheck.lazy(mMultiSelectionPresenterProvider);
  }
}
