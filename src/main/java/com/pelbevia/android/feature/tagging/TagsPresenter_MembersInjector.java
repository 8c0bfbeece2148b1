package com.pelbevia.android.feature.tagging;

import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TagsPresenter_MembersInjector implements MembersInjector<TagsPresenter> {
  private final Provider<ISearchManager> searchManagerProvider;

  private final Provider<ITagsManager> tagsManagerProvider;

  private final Provider<Bus> busProvider;

  public TagsPresenter_MembersInjector(
      Provider<ISearchManager> searchManagerProvider,
      Provider<ITagsManager> tagsManagerProvider,
      Provider<Bus> busProvider) {
    assert searchManagerProvider != null;
    this.searchManagerProvider = searchManagerProvider;
    assert tagsManagerProvider != null;
    this.tagsManagerProvider = tagsManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<TagsPresenter> create(
      Provider<ISearchManager> searchManagerProvider,
      Provider<ITagsManager> tagsManagerProvider,
      Provider<Bus> busProvider) {
    return new TagsPresenter_MembersInjector(
        searchManagerProvider,
        tagsManagerProvider,
        busProvider);
  }

  @Override
  public void injectMembers(TagsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tagsManager = tagsManagerProvider.get();
    instance.searchManager = searchManagerProvider.get();
    instance.bus = DoubleCheck.lazy(busProvider);
  }

  public static void injectTagsManager(
      TagsPresenter instance, Provider<ITagsManager> tagsManagerProvider) {
    instance.tagsManager = tagsManagerProvider.get();
  }

  public static void injectSearchManager(
      TagsPresenter instance, Provider<ISearchManager> searchManagerProvider) {
    instance.searchManager = searchManagerProvider.get();
  }

  public static void injectBus(
      TagsPresenter instance, Provider<Bus> busProvider) {
    instance.bus = DoubleCheck.lazy(busProvider);
  }
}
