/*
 * Supplies ContentDBDataSource objects built from a SharedPreferences instance and a
 * TimelineItemDao, both taken from their providers at the moment get() runs.
 */
package com.pelbevia.android.data.content.local;

import android.content.SharedPreferences;

import com.pelbevia.android.model.TimelineItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentDBDataSource_Factory implements Factory<ContentDBDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TimelineItemDao> timelineItemDaoProvider;

  public ContentDBDataSource_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TimelineItemDao> timelineItemDaoProvider) {
    // Checked only with assertions enabled; a null provider otherwise shows up as a
    // NullPointerException in get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert timelineItemDaoProvider != null;
    this.timelineItemDaoProvider = timelineItemDaoProvider;
  }

  @Override
  public ContentDBDataSource get() {
    // Both dependencies are resolved eagerly, before the constructor runs, and the factory keeps
    // no instance, so each call builds a new data source.
    return new ContentDBDataSource(sharedPreferencesProvider.get(), timelineItemDaoProvider.get());
  }

  public static Factory<ContentDBDataSource> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TimelineItemDao> timelineItemDaoProvider) {
    return new ContentDBDataSource_Factory(sharedPreferencesProvider, timelineItemDaoProvider);
  }
}
