package com.pelbevia.android.feature.tagging;

import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the Bus that PhotoTagsFragment inherits from BaseFragment, then its presenter, search
 * manager and tags manager.
 */
public final class PhotoTagsFragment_MembersInjector implements MembersInjector<PhotoTagsFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<IPhotoTagsPresenter> tagListPresenterProvider;

  private final Provider<ITagsManager> tagsManagerProvider;

  private final Provider<ISearchManager> searchManagerProvider;

  public PhotoTagsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<IPhotoTagsPresenter> tagListPresenterProvider,
      Provider<ITagsManager> tagsManagerProvider,
      Provider<ISearchManager> searchManagerProvider) {
    // Checked only with assertions enabled. A null provider otherwise fails at injection.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert tagListPresenterProvider != null;
    this.tagListPresenterProvider = tagListPresenterProvider;
    assert tagsManagerProvider != null;
    this.tagsManagerProvider = tagsManagerProvider;
    assert searchManagerProvider != null;
    this.searchManagerProvider = searchManagerProvider;
  }

  public static MembersInjector<PhotoTagsFragment> create(
      Provider<Bus> busProvider,
      Provider<IPhotoTagsPresenter> tagListPresenterProvider,
      Provider<ITagsManager> tagsManagerProvider,
      Provider<ISearchManager> searchManagerProvider) {
    // Arguments must follow the constructor's order: bus, presenter, tags manager, search manager.
    return new PhotoTagsFragment_MembersInjector(
        busProvider,
        tagListPresenterProvider,
        tagsManagerProvider,
        searchManagerProvider);
  }

  @Override
  public void injectMembers(PhotoTagsFragment instance) {
    // Throws on a null fragment whether or not assertions are on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Bus is set first, through BaseFragment's helper. The search manager is then set before
    // the tags manager, which differs from the constructor order; this matters only if a provider
    // has side effects.
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    instance.presenter = tagListPresenterProvider.get();
    instance.searchManager = searchManagerProvider.get();
    instance.tagsManager = tagsManagerProvider.get();
  }

  /**
   * Each of these sets one field and calls get() at once.
   */
  public static void injectPresenter(
      PhotoTagsFragment instance, Provider<IPhotoTagsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSearchManager(
      PhotoTagsFragment instance, Provider<ISearchManager> searchManagerProvider) {
    instance.searchManager = searchManagerProvider.get();
  }

  public static void injectTagsManager(
      PhotoTagsFragment instance, Provider<ITagsManager> tagsManagerProvider) {
    instance.tagsManager = tagsManagerProvider.get();
  }
}
