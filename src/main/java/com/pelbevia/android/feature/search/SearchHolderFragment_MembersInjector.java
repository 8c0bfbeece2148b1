/*
 * Dagger members injector that fills a SearchHolderFragment's injectable fields: the event bus
 * goes through the base fragment's injector, and the tags presenter is assigned directly.
 */
package com.pelbevia.android.feature.search;

import com.pelbevia.android.feature.tagging.TagsPresenter;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHolderFragment_MembersInjector
    implements MembersInjector<SearchHolderFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<TagsPresenter> tagsPresenterProvider;

  public SearchHolderFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<TagsPresenter> tagsPresenterProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
    assert tagsPresenterProvider != null;
    this.tagsPresenterProvider = tagsPresenterProvider;
  }

  public static MembersInjector<SearchHolderFragment> create(
      Provider<Bus> busProvider, Provider<TagsPresenter> tagsPresenterProvider) {
    return new SearchHolderFragment_MembersInjector(busProvider, tagsPresenterProvider);
  }

  @Override
  public void injectMembers(SearchHolderFragment instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, busProvider);
    // A new get() call is made on every injection, so whether fragments share a presenter depends
    // on the provider's scope.
    instance.mPresenter = tagsPresenterProvider.get();
  }
}
