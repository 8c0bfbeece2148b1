/*
 * Injects TimelineAdapter's userPreferencesManager field by wrapping the given provider in
 * DoubleCheck.lazy. The IUserPreferencesManager is fetched on the first get() and then reused for
 * that adapter.
 */
package com.pelbevia.android.ui.adapter;

import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TimelineAdapter_MembersInjector
    implements MembersInjector<TimelineAdapter> {
  private final Provider<IUserPreferencesManager> userPreferencesProvider;

  public TimelineAdapter_MembersInjector(
      Provider<IUserPreferencesManager> userPreferencesProvider) {
    // Checked only when Java assertions are enabled.
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<TimelineAdapter> create(
      Provider<IUserPreferencesManager> userPreferencesProvider) {
    return new TimelineAdapter_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(TimelineAdapter instance) {
    // A null adapter fails with an explicit message before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesProvider);
  }

  /**
   * Static form for a separately supplied provider. It does the same lazy wrapping but has no null
   * check on instance.
   */
  public static void injectMUserPreferencesManager(
      TimelineAdapter instance,
      Provider<IUserPreferencesManager> mUserPreferencesManagerProvider) {
    instance.userPreferencesManager = DoubleCheck.lazy(mUserPreferencesManagerProvider);
  }
}
