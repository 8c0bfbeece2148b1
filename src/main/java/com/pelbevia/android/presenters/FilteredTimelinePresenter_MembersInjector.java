/*
 * Fills a FilteredTimelinePresenter's bus, tags manager and search manager from providers. Each
 * provider is wrapped in DoubleCheck.lazy, so the object is requested on the first get() and then
 * cached for that presenter. Because all three fields are lazy, injection itself creates none of
 * the dependencies. The presenter first touches the bus in onCreateView or dispose, and the search
 * manager when it builds its adapter.
 */
package com.pelbevia.android.presenters;

import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FilteredTimelinePresenter_MembersInjector implements MembersInjector<FilteredTimelinePresenter> {
  private final Provider<Bus> busProvider;

  private final Provider<ITagsManager> tagsManagerProvider;

  private final Provider<ISearchManager> searchManagerProvider;

  /**
   * These asserts catch a null provider only when assertions are enabled. Otherwise a null would
   * surface only when the lazy field is first used.
   */
  public FilteredTimelinePresenter_MembersInjector(Provider<Bus> busProvider, Provider<ITagsManager> tagsManagerProvider, Provider<ISearchManager> searchManagerProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
    assert tagsManagerProvider != null;
    this.tagsManagerProvider = tagsManagerProvider;
    assert searchManagerProvider != null;
    this.searchManagerProvider = searchManagerProvider;
  }

  public static MembersInjector<FilteredTimelinePresenter> create(Provider<Bus> busProvider, Provider<ITagsManager> tagsManagerProvider, Provider<ISearchManager> searchManagerProvider) {  
      return new FilteredTimelinePresenter_MembersInjector(busProvider, tagsManagerProvider, searchManagerProvider);
  }

  @Override
  public void injectMembers(FilteredTimelinePresenter instance) {  
    // Rejecting null here gives a clear message. The static single-field helpers below have no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = DoubleCheck.lazy(busProvider);
    instance.tagsManager = DoubleCheck.lazy(tagsManagerProvider);
    instance.searchManager = DoubleCheck.lazy(searchManagerProvider);
  }

  public static void injectMBus(FilteredTimelinePresenter instance, Provider<Bus> busProvider) {
    instance.bus = DoubleCheck.lazy(busProvider);
  }

  public static void injectMTagsManager(FilteredTimelinePresenter instance, Provider<ITagsManager> tagsManagerProvider) {
    instance.tagsManager = DoubleCheck.lazy(tagsManagerProvider);
  }

  public static void injectMSearchManager(FilteredTimelinePresenter instance, Provider<ISearchManager> searchManagerProvider) {
    instance.searchManager = DoubleCheck.lazy(searchManagerProvider);
  }
}
