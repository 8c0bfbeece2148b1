/*
 * Builds the tracker list on each get by reading one PelbeviaTracker from its provider and
 * wrapping it through TrackingModule.provideTrackers.
 */
package com.pelbevia.android.dependencies.modules;

import com.pelbevia.android.tracking.PelbeviaTracker;
import com.pelbevia.android.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Factory binding List<Tracker>, fed by the PelbeviaTracker provider.
 */
public final class TrackingModule_ProvideTrackersFactory
    implements Factory<List<Tracker>> {
  private final TrackingModule module;

  private final Provider<PelbeviaTracker> trackerProvider;

  public TrackingModule_ProvideTrackersFactory(
      TrackingModule module, Provider<PelbeviaTracker> trackerProvider) {
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call returns a new single-element list. Whether the tracker inside is shared depends on
   * the provider passed in, and a null list throws a NullPointerException.
   */
  @Override
  public List<Tracker> get() {
    return Preconditions.checkNotNull(
            module.provideTrackers(trackerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the constructor.
   */
  public static Factory<List<Tracker>> create(
          TrackingModule module, Provider<PelbeviaTracker> trackerProvider) {
    return new TrackingModule_ProvideTrackersFactory(module, trackerProvider);
  }
}
