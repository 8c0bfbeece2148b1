package com.pelbevia.android.feature.tagging;

import com.pelbevia.android.feature.search.manager.ISearchManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Unlike the fragment's injector, this one stores Lazy wrappers rather than the managers
 * themselves.
 */
public final class PhotoTagsPresenter_MembersInjector implements MembersInjector<PhotoTagsPresenter> {
  private final Provider<ITagsManager> tagsManagerProvider;

  private final Provider<ISearchManager> searchManagerProvider;

  public PhotoTagsPresenter_MembersInjector(
      Provider<ITagsManager> tagsManagerProvider,
      Provider<ISearchManager> searchManagerProvider) {
    assert tagsManagerProvider != null;
    this.tagsManagerProvider = tagsManagerProvider;
    assert searchManagerProvider != null;
    this.searchManagerProvider = searchManagerProvider;
  }

  public static MembersInjector<PhotoTagsPresenter> create(
      Provider<ITagsManager> tagsManagerProvider,
      Provider<ISearchManager> searchManagerProvider) {
    return new PhotoTagsPresenter_MembersInjector(
        tagsManagerProvider,
        searchManagerProvider);
  }

  @Override
  public void injectMembers(PhotoTagsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy does not call the provider here. The first get() on the Lazy creates the
    // manager, and later get() calls return the same one.
    instance.tagsManager = DoubleCheck.lazy(tagsManagerProvider);
    instance.searchManager = DoubleCheck.lazy(searchManagerProvider);
  }

  /**
   * Replaces only this field, again with a Lazy, so the manager is created on first use.
   */
  public static void injectTagsManager(
      PhotoTagsPresenter instance, Provider<ITagsManager> tagsManagerProvider) {
    instance.tagsManager = DoubleCheck.lazy(tagsManagerProvider);
  }

  public static void injectSearchManager(
      PhotoTagsPresenter instance, Provider<ISearchManager> searchManagerProvider) {
    instance.searchManager = DoubleCheck.lazy(searchManagerProvider);
  }
}
