/*
 * Fills BaseTimelineFragment's injected fields from Dagger providers. The bus is set through the
 * base fragment's injector, and each other dependency is wrapped with DoubleCheck.lazy, so its
 * provider runs on the first get() and that result is reused. create builds the injector, and the
 * static inject methods each set a single field.
 */
package com.pelbevia.android.feature.timeline;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseTimelineFragment_MembersInjector implements MembersInjector<BaseTimelineFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider;
  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;
  private final Provider<IMultiselectTimelinePresenter> multiSelectionPresenterProvider;

  public BaseTimelineFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IMultiselectTimelinePresenter> multiSelectionPresenterProvider) {
    // These asserts run only when assertions are enabled, so a null provider is otherwise stored
    // as it is.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert albumCreatorPresenterProvider != null;
    this.albumCreatorPresenterProvider = albumCreatorPresenterProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert multiSelectionPresenterProvider != null;
    this.multiSelectionPresenterProvider = multiSelectionPresenterProvider;
  }

  @Override
  public void injectMembers(BaseTimelineFragment instance) {
    // Injecting into null fails fast, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's bus field is filled first, through the base fragment's injector.
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // No provider is called here; each Lazy calls its provider on its first get(), which for the
    // presenters happens in the fragment's onCreate.
    instance.albumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenterProvider);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
    instance.mMultiSelectionPresenter = DoubleCheck.lazy(multiSelectionPresenterProvider);
  }

  /**
   * Factory whose argument order matches the constructor.
   */
  public static MembersInjector<BaseTimelineFragment> create(
      Provider<Bus> busProvider,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<IMultiselectTimelinePresenter> multiSelectionPresenterProvider) {
    return new BaseTimelineFragment_MembersInjector(busProvider, albumCreatorPresenterProvider, userPreferencesManagerProvider, multiSelectionPresenterProvider);
  }

  /**
   * Each static helper sets one field the same way injectMembers does, wrapping the provider
   * lazily.
   */
  public static void injectMAlbumCreatorPresenter(
      BaseTimelineFragment instance, Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider) {
    instance.albumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenterProvider);
  }

  public static void injectMUserPreferencesManager(
      BaseTimelineFragment instance, Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManagerProvider);
  }

  public static void injectMMultiSelectionPresenter(
      BaseTimelineFragment instance, Provider<IMultiselectTimelinePresenter> multiSelectionPresenterProvider) {
    instance.mMultiSelectionPresenter = DoubleCheck.lazy(multiSelectionPresenterProvider);
  }
}
