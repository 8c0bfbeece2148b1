/*
 * Sets PrintShopEventsCallback's tracker field to a DoubleCheck.lazy wrapper around the provider,
 * so the TrackerManager is fetched once on the first get() and then reused. injectMembers rejects
 * a null target with NullPointerException. The static injectMTrackerManager makes the same
 * assignment without that check.
 */
package com.pelbevia.android.feature.printshop;

import com.pelbevia.android.tracking.TrackerManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PrintShopEventsCallback_MembersInjector
    implements MembersInjector<PrintShopEventsCallback> {
  private final Provider<TrackerManager> trackerManagerProvider;

  public PrintShopEventsCallback_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider) {
    assert trackerManagerProvider != null;
    this.trackerManagerProvider = trackerManagerProvider;
  }

  public static MembersInjector<PrintShopEventsCallback> create(
      Provider<TrackerManager> trackerManagerProvider) {
    return new PrintShopEventsCallback_MembersInjector(trackerManagerProvider);
  }

  @Override
  public void injectMembers(PrintShopEventsCallback instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection wraps the provider anew, so separate callback instances hold separate Lazy
    // wrappers.
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }

  public static void injectMTrackerManager(
      PrintShopEventsCallback instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = DoubleCheck.lazy(trackerManagerProvider);
  }
}
