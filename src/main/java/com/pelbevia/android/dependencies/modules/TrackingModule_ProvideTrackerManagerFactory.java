/*
 * Supplies a TrackerManager by taking the tracker list from its provider and passing it to
 * TrackingModule.provideTrackerManager, which registers each tracker on a fresh manager.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.tracking.Tracker;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class TrackingModule_ProvideTrackerManagerFactory
    implements Factory<TrackerManager> {
  private final TrackingModule module;

  private final Provider<List<Tracker>> trackersProvider;

  public TrackingModule_ProvideTrackerManagerFactory(
      TrackingModule module, Provider<List<Tracker>> trackersProvider) {
    assert module != null;
    this.module = module;
    assert trackersProvider != null;
    this.trackersProvider = trackersProvider;
  }

  /**
   * Each call resolves the list again and builds a new manager, and a null result throws a
   * NullPointerException with the message shown.
   */
  @Override
  public TrackerManager get() {
    return Preconditions.checkNotNull(
            module.provideTrackerManager(trackersProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor directly.
   */
  public static Factory<TrackerManager> create(
          TrackingModule module, Provider<List<Tracker>> trackersProvider) {
    return new TrackingModule_ProvideTrackerManagerFactory(module, trackersProvider);
  }
}
