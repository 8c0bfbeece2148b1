package com.pelbevia.android.feature.tagging;

import android.content.Context;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TagsManager_MembersInjector implements MembersInjector<TagsManager> {
  private final Provider<IApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<IContentDetailsManager> contentDetailsManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  public TagsManager_MembersInjector(
      Provider<IApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contentDetailsManagerProvider != null;
    this.contentDetailsManagerProvider = contentDetailsManagerProvider;
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
  }

  public static MembersInjector<TagsManager> create(
      Provider<IApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<Bus> busProvider,
      Provider<IContentDetailsManager> contentDetailsManagerProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    return new TagsManager_MembersInjector(
        apiServiceProvider,
        contextProvider,
        busProvider,
        contentDetailsManagerProvider,
        trackerManagerProvider);
  }

  @Override
  public void injectMembers(TagsManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
    instance.bus = DoubleCheck.lazy(busProvider);
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }

  public static void injectContext(
      TagsManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectApiService(
      TagsManager instance, Provider<IApiService> apiServiceProvider) {
    instance.apiService = DoubleCheck.lazy(apiServiceProvider);
  }

  public static void injectContentDetailsManager(
      TagsManager instance, Provider<IContentDetailsManager> contentDetailsManagerProvider) {
    instance.contentDetailsManager = DoubleCheck.lazy(contentDetailsManagerProvider);
  }

  public static void injectBus(
      TagsManager instance, Provider<Bus> busProvider) {
    instance.bus = DoubleCheck.lazy(busProvider);
  }

  public static void injectTrackerManager(
      TagsManager instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }
}
